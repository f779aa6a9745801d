/*
 * Runs the application component's inject for PaymentActivity; the application instance must
 * already exist.
 */
package com.lorrorix.travel.ui.carpool.payment;

import com.lorrorix.travel.ui.base.BaseApplication;

/** Fills PaymentActivity's injected fields from the application component. */
final class PaymentInjector {

  static void inject(PaymentActivity activity) {
    BaseApplication.getInstance().getAppComponent().inject(activity);
  }
}
