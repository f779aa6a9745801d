/*
 * Builds a click listener that finishes the given activity, ignoring which view was clicked.
 */
package com.lorrorix.travel.ui.me.wallet.bankcard;

import android.view.View;

/** The action bar's back button: closes the bank card screen. */
final class BackClickListener {

    static View.OnClickListener create(BankcardActivity activity) {
        return v -> activity.finish();
    }
}
