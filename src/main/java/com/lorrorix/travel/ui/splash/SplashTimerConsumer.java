package com.lorrorix.travel.ui.splash;

import io.reactivex.functions.Consumer;

/** Routes on when the splash's timer fires. */
class SplashTimerConsumer implements Consumer<Long> {
    private final SplashActivity activity;

    SplashTimerConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long tick) throws Exception {
        SplashActivity.navigateNext(activity);
    }
}
