/*
 * Injects the route selection screen's fields from the single application-wide component.
 */
package com.lorrorix.travel.ui.main.route;

import com.lorrorix.travel.ui.base.BaseApplication;

final class RouteActivityInjector {

    static void inject(RouteSelectActivity activity) {
        BaseApplication.getInstance().getAppComponent().inject(activity);
    }
}
