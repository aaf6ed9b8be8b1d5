/*
 * Draws an android.graphics.Movie as an animated Drawable. draw() picks the frame from the time
 * elapsed since construction, modulo the movie's duration, and then calls start(). start() marks
 * the drawable as running and calls run(), which invalidates the drawable and schedules itself
 * again after frameDelay ms, so draw() is called repeatedly. stop() unschedules it. A movie with
 * zero duration draws a single frame and is never scheduled.
 */
package graphics.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import logging.Logger;

public class GifDrawable extends Drawable implements Runnable, Animatable {
    public final long startTime = SystemClock.uptimeMillis();

    public int byteCount, frameDelay = 100;
    public final int duration;
    public volatile boolean running;
    public final Movie movie;

    public GifDrawable(Movie movie, int byteCount) {
        this.movie = movie;
        this.byteCount = byteCount;
        duration = movie.duration();
    }

    public int getByteCount() {
        if (this.byteCount == 0) {
            // When no size is given, it estimates width times height times 15 and caches the
            // result, so a 100×50 movie gives 75000.
            this.byteCount = movie.width() * movie.height() * 15;
        }
        return this.byteCount;
    }

    public void setFrameDelay(int frameDelay) {
        this.frameDelay = frameDelay;
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            final int time;
            if (duration > 0) {
                // For example, with 2500 ms elapsed and a 1000 ms duration, the frame at 500 ms is
                // drawn.
                time = (int) (SystemClock.uptimeMillis() - startTime) % duration;
            } else {
                time = 0;
            }
            movie.setTime (time);
            movie.draw(canvas, 0, 0);
            // Animation begins on the first draw, and the isRunning() check in start() stops each
            // later draw from scheduling a second loop.
            start();
        } catch (Throwable th) {
            Logger.debug(th.getMessage(), th);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return movie.height();
    }

    @Override
    public int getIntrinsicWidth() {
        return movie.width();
    }

    @Override
    public int getOpacity() {
        // -1 is PixelFormat.OPAQUE and -3 is PixelFormat.TRANSLUCENT.
        return movie.isOpaque() ? -1 : -3;
    }

    @Override
    public boolean isRunning() {
        // Zero duration never counts as running, but run() does nothing in that case, so repeated
        // start() calls are harmless.
        return this.running && duration > 0;
    }

    @Override
    public void run() {
        if (duration > 0) {
            invalidateSelf();
            // Each run queues the next one, and the loop continues until stop() unschedules it.
            scheduleSelf(this, SystemClock.uptimeMillis() + frameDelay);
        }
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public void start() {
        if (!isRunning()) {
            this.running = true;
            run();
        }
    }

    @Override
    public void stop() {
        if (isRunning()) {
            this.running = false;
            unscheduleSelf(this);
        }
    }
}
