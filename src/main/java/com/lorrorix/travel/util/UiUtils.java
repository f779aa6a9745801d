/*
 * Puts toasts, colours, Glide image loads, the progress HUD and bottom-sheet sizing behind static
 * calls. The toast uses the BaseApplication instance, so it needs no activity.
 */
package com.lorrorix.travel.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorrorix.travel.ui.base.BaseApplication;

/** Small view helpers shared by the screens. */
public final class UiUtils {

  public static KProgressHUD createProgressHud(Activity activity) {
    return KProgressHUD.create(activity);
  }

  public static void showToast(String message) {
    // Uses the application instead of an activity, so the toast keeps no screen alive.
    Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
  }

  public static void setTextColor(TextView view, @ColorRes int color) {
    view.setTextColor(getColor(view.getContext(), color));
  }

  public static int getColor(Context context, @ColorRes int color) {
    // ContextCompat resolves the colour resource on every API level.
    return ContextCompat.getColor(context, color);
  }

  public static void loadImage(@DrawableRes int drawable, ImageView view) {
    // Glide is tied to the view's context, so the load follows that context's lifecycle.
    Glide.with(view.getContext()).load(drawable).into(view);
  }

  /** Opens a bottom sheet dialog's content (set by setContentView) at its full height. */
  public static void setupBottomSheet(View contentView) {
    // measure(0, 0) is UNSPECIFIED in both directions, so the measured height is what the content
    // wants, not what the screen allows.
    contentView.measure(0, 0);
    // The parent is the frame that carries the BottomSheetBehavior, so this only works once the
    // view sits in a BottomSheetDialog. Peeking at the full measured height shows all the content
    // at once.
    BottomSheetBehavior.from((View) contentView.getParent()).setPeekHeight(contentView.getMeasuredHeight());
  }

  public static void setBackgroundDrawable(@DrawableRes int drawable, View view) {
    view.setBackgroundResource(drawable);
  }
}
