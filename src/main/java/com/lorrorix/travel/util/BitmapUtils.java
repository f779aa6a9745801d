/*
 * Resizes bitmaps to a width while keeping the aspect ratio, and shows a bitmap with rounded
 * corners in an ImageView.
 */
package com.lorrorix.travel.util;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

public final class BitmapUtils {

  /** The bitmap scaled to the width, keeping its proportions. */
  public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
    // Height uses integer arithmetic, multiplying first. For example, a 1000x600 bitmap scaled to
    // width 500 gives 600 * 500 / 1000 = 300. The last argument turns on filtering.
    return Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
  }

  /** The bitmap made no wider than width. */
  public static Bitmap compressBitmap(Bitmap bitmap, int width) {
    // Returns the same bitmap object, not a copy, when it is already narrow enough.
    return bitmap.getWidth() > width ? scaleToWidth(bitmap, width) : bitmap;
  }

  public static void setRoundedBitmap(ImageView view, Bitmap bitmap, int radius) {
    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
    // The radius is in the drawable's pixels.
    drawable.setCornerRadius(radius);
    view.setImageDrawable(drawable);
  }
}
