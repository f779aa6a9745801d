/*
 * Injects the licence info tab's fields from the single application component.
 */
package com.lorrorix.travel.ui.user.register.info.license;

import com.lorrorix.travel.ui.base.BaseApplication;

final class FragmentInjector {
    static void inject(LicenseInfoFragment fragment) {
        BaseApplication.getInstance().getAppComponent().inject(fragment);
    }
}
