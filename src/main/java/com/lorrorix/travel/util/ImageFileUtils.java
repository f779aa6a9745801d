/*
 * Saves a bitmap as a JPEG file in the app's external pictures directory and returns that file.
 */
package com.lorrorix.travel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageFileUtils {

  /** Writes the bitmap as a JPEG named name in the app's pictures folder. */
  public static File saveBitmap(Context context, String name, Bitmap bitmap) throws IOException {
    File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
    // try-with-resources closes the stream even if compress throws. An existing file with the same
    // name is overwritten.
    try (OutputStream out = new FileOutputStream(file)) {
      // Quality is 90 out of 100.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    return file;
  }
}
