/*
 * selectImage opens a content picker with crop extras and uses the position as the request code.
 * onActivityResult then hands the returned bitmap and that same code to onImageReady.
 */
package com.lorrorix.travel.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

/**
 * A fragment that lets the user pick an image, cropped to aspectX:aspectY at outputX x outputY,
 * and gets it in onImageReady with the position given to selectImage.
 */
public abstract class ImagePickerFragment extends Fragment {
    /**
     * All are zero until a subclass sets them before calling selectImage.
     */
    protected int aspectX, aspectY, outputX, outputY;

    public void selectImage(int position) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", aspectX).putExtra("aspectY", aspectY)
                .putExtra("outputX", outputX).putExtra("outputY", outputY)
                .putExtra("return-data", true);
        // The support library accepts only the lower 16 bits of a request code, so the position
        // must lie between 0 and 65535.
        startActivityForResult(intent, position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or a result with no data, calls nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The bitmap comes from the "data" extra, which is present only when the picking app
            // honours "return-data", so it may be null.
            onImageReady(data.getParcelableExtra("data"), requestCode);
        }
    }

    public abstract void onImageReady(Bitmap bitmap, int position);
}
