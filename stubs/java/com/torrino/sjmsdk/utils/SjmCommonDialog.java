package com.torrino.sjmsdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Stand-in for the SJM SDK's ad dialog: shows an ad's view over the activity, on a see-through
 * background.
 */
public class SjmCommonDialog extends Dialog {
    public SjmCommonDialog(Activity activity, View content) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        setContentView(content);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
