package com.lorrorix.travel.ui.carpool;

import io.reactivex.functions.Predicate;

/** Passes the receiving flag on only while no order is served (serving has a title of its own). */
final class ax implements Predicate<Boolean> {
    private final CarpoolViewModel viewModel;

    ax(CarpoolViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean test(Boolean receiving) {
        return viewModel.orders.blockingFirst().isEmpty();
    }
}
