/*
 * Runs the application component's inject for MainActivity.
 */
package com.lorrorix.travel.ui.main;

import com.lorrorix.travel.ui.base.BaseApplication;

final class MainViewInjector {
    static void inject(MainActivity activity) {
        BaseApplication.getInstance().getAppComponent().inject(activity);
    }
}
