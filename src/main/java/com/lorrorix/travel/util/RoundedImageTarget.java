/*
 * Lets Glide load into view while the result is drawn on imageView as a rounded drawable with the
 * given radius.
 */
package com.lorrorix.travel.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/** A Glide target that shows the loaded bitmap in imageView with rounded corners. */
public class RoundedImageTarget extends BitmapImageViewTarget {
  private final ImageView imageView;
  private final int radius;

  public RoundedImageTarget(ImageView view, ImageView imageView, int radius) {
    super(view);
    this.imageView = imageView;
    this.radius = radius;
  }

  @Override
  protected void setResource(Bitmap resource) {
    // Overrides the parent's plain bitmap setter, so the image only ever appears rounded. view and
    // imageView may be the same view.
    BitmapUtils.setRoundedBitmap(imageView, resource, radius);
  }
}
