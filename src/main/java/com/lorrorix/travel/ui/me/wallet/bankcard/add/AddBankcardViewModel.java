/*
 * The add and edit screens push typed text into cardNumber; saving posts the digits to the same
 * address the card is read from and emits the save result taken from the reply's data.
 */
package com.lorrorix.travel.ui.me.wallet.bankcard.add;

import com.google.gson.Gson;
import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.travel.data.model.BankcardSaveReply;
import com.lorrorix.travel.data.model.BankcardOwner;
import com.lorrorix.travel.data.restful.BankcardService;
import com.lorrorix.travel.data.session.UserSession;
import com.lorrorix.travel.ui.me.wallet.bankcard.BankcardPresenter;

import java.util.HashMap;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/** Saves the typed card number as the driver's card; owner loads the card owner's name when subscribed. */
public class AddBankcardViewModel {

    /**
     * Seeded with empty text, so getValue returns a value even before anything is typed.
     */
    public final BehaviorSubject<CharSequence> cardNumber = BehaviorSubject.createDefault("");
    public final ObservableCombiner<Object, BankcardSaveReply.Data.SaveResult> saveCommand;
    public final Observable<BankcardOwner> owner;
    public String ownerName;

    @Inject
    public AddBankcardViewModel(BankcardService service, UserSession session, Gson gson) {
        // Unlike the load command in BankcardPresenter, the address is fixed here from the driver
        // id at construction and reused by both owner and save.
        String url = BankcardPresenter.cardUrl(session.driverId());
        owner = service.getCard(url, new HashMap<>()).map(reply -> gson.fromJson(reply, BankcardOwner.class));
        saveCommand = ObservableCombiner.create(input -> {
            HashMap<String, String> params = new HashMap<>();
            // Spaces are stripped so a grouped display such as "6222 0212 3456" is posted as
            // "622202123456".
            params.put("card_number", cardNumber.getValue().toString().replace(" ", ""));
            return service.setCard(url, params).map(reply -> reply.getData().getSaveResult());
        });
    }
}
