package com.torrino.sjmsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the SJM SDK's media view: the place of a native ad's video.
 */
public class SjmMediaView extends FrameLayout {
    public SjmMediaView(Context context) {
        super(context);
    }

    public SjmMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
