/*
 * Holds one static call that injects the freight order screen's fields from the application
 * component; the private constructor keeps the class from being instantiated.
 */
package com.lorrorix.travel.ui.me.freight;

import com.lorrorix.travel.ui.base.BaseApplication;

/** Fills the freight list screen from the application component. */
final class FreightActivityInjector {
    private FreightActivityInjector() {
    }

    static void inject(FreightOrderActivity activity) {
        BaseApplication.getInstance().getAppComponent().inject(activity);
    }
}
