package com.lorrorix.travel.ui.main.route;

import android.view.View;

final class CancelClickListener {

    static View.OnClickListener create(RouteSelectActivity activity) {
        return v -> activity.finish();
    }
}
