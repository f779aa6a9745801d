/*
 * Parses one raw reply twice with the presenter's Gson, once as the card and once as its owner,
 * then records the card on the activity and switches between the card panel and the note panel.
 */
package com.lorrorix.travel.ui.me.wallet.bankcard;

import android.view.View;

import com.lorrorix.travel.data.model.Bankcard;
import com.lorrorix.travel.data.model.BankcardOwner;

import io.reactivex.functions.Consumer;

/** Shows the loaded card and its owner, or the note panel when the driver has no card. */
class BankcardConsumer implements Consumer<String> {
    private final BankcardActivity activity;

    BankcardConsumer(BankcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String reply) {
        Bankcard card = activity.presenter.gson.fromJson(reply, Bankcard.class);
        // A reply without a card number counts as no card, so activity.bankcard stays null and the
        // add button opens the add screen instead of the edit screen.
        activity.bankcard = card.getCardNumber() == null ? null : card;
        boolean hasCard = activity.bankcard != null;
        // The owner's name is shown in both cases, since the reply carries it whether or not a
        // card exists.
        activity.ownerTextView.setText(activity.presenter.gson.fromJson(reply, BankcardOwner.class).getName());
        activity.bankcardInfo.setText(hasCard ? card.getCardNumber() : "");
        activity.panelBankcard.setVisibility(hasCard ? View.VISIBLE : View.GONE);
        activity.bankcardNotePanel.setVisibility(hasCard ? View.GONE : View.VISIBLE);
    }
}
