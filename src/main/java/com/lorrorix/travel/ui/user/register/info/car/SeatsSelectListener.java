/*
 * Forwards the seat choice picked in the bottom sheet list, still as its text label, to
 * CarInfoFragment's static onSeatsSelected for the held fragment.
 */
package com.lorrorix.travel.ui.user.register.info.car;

import com.lorrorix.travel.ui.view.bottomsheet.SheetListAdapter;

final class SeatsSelectListener implements SheetListAdapter.OnItemSelectedListener {
    private final CarInfoFragment fragment;

    SeatsSelectListener(CarInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String seats) {
        CarInfoFragment.onSeatsSelected(fragment, seats);
    }
}
