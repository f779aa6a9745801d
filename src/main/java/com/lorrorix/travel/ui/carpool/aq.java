package com.lorrorix.travel.ui.carpool;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class aq {

    static Consumer<Object> a() {
        return event -> Timber.d("Cancel event: %s", event);
    }
}
