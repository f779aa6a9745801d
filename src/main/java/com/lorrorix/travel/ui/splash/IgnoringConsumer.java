package com.lorrorix.travel.ui.splash;

import io.reactivex.functions.Consumer;

/** Takes the load chain's items, which the splash has no use for. */
class IgnoringConsumer {
    static Consumer<Object> create() {
        return item -> SplashActivity.ignoreNext();
    }
}
