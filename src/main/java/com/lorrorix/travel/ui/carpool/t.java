package com.lorrorix.travel.ui.carpool;

import io.reactivex.functions.Consumer;

/** Titles the work screen by the receiving flag. */
final class t implements Consumer<Boolean> {
    private final CarpoolActivity activity;

    t(CarpoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean receiving) {
        activity.setPageTitle(receiving ? activity.statusText : "暂停接单");
    }
}
