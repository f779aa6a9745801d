/*
 * Chooses at click time, not at creation, between editing and adding, by whether the activity
 * currently holds a loaded card; BankcardConsumer sets that field after each load.
 */
package com.lorrorix.travel.ui.me.wallet.bankcard;

import android.view.View;

/** The action bar's add button: edits the driver's card, or adds one when there is none. */
final class AddClickListener {

    static View.OnClickListener create(BankcardActivity activity) {
        return v -> {
            if (activity.bankcard != null) {
                BankcardActivity.openEditBankcard(activity);
            } else {
                BankcardActivity.openAddBankcard(activity);
            }
        };
    }
}
