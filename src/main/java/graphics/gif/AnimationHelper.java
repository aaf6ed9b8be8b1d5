/*
 * Sets a drawable on an ImageView and starts an animation on it. Animation.clone is looked up by
 * reflection once, when the class loads, so each call can start a copy of the given animation. If
 * the lookup or the clone fails, the original animation is started instead. setImageWithFadeIn()
 * builds a new 300 ms decelerating alpha fade on every call.
 */
package graphics.gif;

import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import java.lang.reflect.Method;

import logging.Logger;

public abstract class AnimationHelper {

    public static final Method cloneMethod;

    static {
        Method m;
        try {
            // clone is protected on Animation, so setAccessible is needed to call it from here.
            m = Animation.class.getDeclaredMethod("clone");
            m.setAccessible(true);
        } catch (Throwable th) {
            Logger.warn(th.getMessage(), th);
            m = null;
        }
        cloneMethod = m;
    }

    public static void setImageAndAnimate(ImageView imageView, Drawable drawable, Animation anim) {
        imageView.setImageDrawable(drawable);
        // A null anim only sets the image and starts no animation.
        if (AnimationHelper.cloneMethod != null && anim != null) {
            try {
                imageView.startAnimation((Animation) AnimationHelper.cloneMethod.invoke(anim));
                return;
            } catch (Throwable th) {
                // fall back to the original animation
            }
        }
        if (anim != null) {
            imageView.startAnimation(anim);
        }
    }

    public static void setImageWithFadeIn(ImageView imageView, Drawable drawable) {
        Animation va = new AlphaAnimation(0.0f, 1.0f);
        va.setDuration(300L);
        va.setInterpolator(new DecelerateInterpolator());
        imageView.setImageDrawable(drawable);
        imageView.startAnimation(va);
    }
}
