/*
 * Has one overload per offer activity, since the component's inject is chosen by the activity's
 * type. Both overloads need the application instance to exist.
 */
package com.lorrorix.travel.ui.carpool.neworder;

import com.lorrorix.travel.ui.base.BaseApplication;

/** Fills the offer screens' injected fields from the application component. */
final class ActivityInjector {

  static void inject(NewOrderActivity activity) {
    BaseApplication.getInstance().getAppComponent().inject(activity);
  }

  static void inject(NewFreightActivity activity) {
    BaseApplication.getInstance().getAppComponent().inject(activity);
  }
}
