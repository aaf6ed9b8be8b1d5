/*
 * Holds the shared image-loading settings (the engine, the bitmapPool value and the decode format)
 * plus a Handler on the main looper that is created at construction.
 */
package app.image.config;

import android.os.Handler;
import android.os.Looper;

import com.torrino.bumptech.glide.load.DecodeFormat;
import com.torrino.bumptech.glide.load.engine.bitmap_recycle.b_2;

import app.image.engine.ImageEngine;

public final class ImageEngineConfig {

  public final Handler mainHandler;

  public final ImageEngine engine;

  public final b_2 bitmapPool;

  public final DecodeFormat decodeFormat;

  public ImageEngineConfig(
      ImageEngine engine,
      b_2 bitmapPool,
      DecodeFormat decodeFormat
  ) {
    // Bound to the main looper whichever thread builds the config, so work posted through
    // mainHandler runs on the UI thread.
    mainHandler = new Handler(Looper.getMainLooper());
    this.engine = engine;
    this.bitmapPool = bitmapPool;
    this.decodeFormat = decodeFormat;
  }

}
