/*
 * Runs the application component's inject for ReassignActivity; the application instance must
 * already exist.
 */
package com.lorrorix.travel.ui.carpool.reassign;

import com.lorrorix.travel.ui.base.BaseApplication;

/** Fills ReassignActivity's injected fields from the application component. */
final class ReassignInjector {

  static void inject(ReassignActivity activity) {
    BaseApplication.getInstance().getAppComponent().inject(activity);
  }
}
