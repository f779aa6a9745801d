/*
 * Has a single no-argument method, so a lambda can serve as the listener.
 */
package com.lorrorix.travel.ui.view.slideconfirmbtn;

/** Hears that the slide button was slid all the way. */
public interface OnConfirmListener {
  void onConfirm();
}
