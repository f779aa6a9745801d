/*
 * Runs the application component's inject for CompletedActivity; the application instance must
 * already exist.
 */
package com.lorrorix.travel.ui.carpool.completed;

import com.lorrorix.travel.ui.base.BaseApplication;

/** Fills CompletedActivity's injected fields from the application component. */
final class CompletedInjector {

  static void inject(CompletedActivity activity) {
    BaseApplication.getInstance().getAppComponent().inject(activity);
  }
}
