/*
 * Stand-in for Kaopiz KProgressHUD (not served by any registry): a spinner on a rounded dark box
 * in an undimmed dialog.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Offers only create, show and dismiss, while the library also has isShowing and builder setters
 * such as setLabel, setCancellable and setDimAmount.
 */
public class KProgressHUD {

  private final Dialog dialog;

  private KProgressHUD(Context context) {
    float density = context.getResources().getDisplayMetrics().density;
    GradientDrawable background = new GradientDrawable();
    background.setColor(0xB0000000);
    background.setCornerRadius(10 * density);
    FrameLayout box = new FrameLayout(context);
    box.setBackground(background);
    int padding = (int) (20 * density);
    box.setPadding(padding, padding, padding, padding);
    box.addView(new ProgressBar(context));
    dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(box);
    Window window = dialog.getWindow();
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
  }

  public static KProgressHUD create(Context context) {
    return new KProgressHUD(context);
  }

  public KProgressHUD show() {
    if (!dialog.isShowing()) dialog.show();
    return this;
  }

  public void dismiss() {
    if (dialog.isShowing()) dialog.dismiss();
  }
}
