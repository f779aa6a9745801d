/*
 * Static shortcuts that fill a CarpoolActivity or FreightActionFragment from the application
 * component; BaseApplication.onCreate must have run first.
 */
package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.ui.base.BaseApplication;

final class CarpoolInjector {

    static void inject(CarpoolActivity activity) {
        BaseApplication.getInstance().getAppComponent().inject(activity);
    }

    static void inject(FreightActionFragment fragment) {
        BaseApplication.getInstance().getAppComponent().inject(fragment);
    }
}
