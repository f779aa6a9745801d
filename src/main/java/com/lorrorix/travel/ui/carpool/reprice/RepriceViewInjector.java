/*
 * Runs the application component's inject for RepriceActivity; the application instance must
 * already exist.
 */
package com.lorrorix.travel.ui.carpool.reprice;

import com.lorrorix.travel.ui.base.BaseApplication;

/** Fills RepriceActivity's injected fields from the application component. */
final class RepriceViewInjector {

  static void inject(RepriceActivity activity) {
    BaseApplication.getInstance().getAppComponent().inject(activity);
  }
}
