/*
 * Shares the card address builder with the add screen and lends its Gson to the consumer; the load
 * command ignores its input and fetches the raw reply for the session driver with an empty
 * parameter map.
 */
package com.lorrorix.travel.ui.me.wallet.bankcard;

import com.google.gson.Gson;
import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.travel.data.restful.BankcardService;
import com.lorrorix.travel.data.session.UserSession;

import java.util.HashMap;

import javax.inject.Inject;

/** Loads the driver's bank card: the reply (JSON) holds the card number, if any, and the owner's name. */
public class BankcardPresenter {

    public final ObservableCombiner<Object, String> loadCommand;
    final Gson gson;

    @Inject
    public BankcardPresenter(BankcardService service, UserSession session, Gson gson) {
        this.gson = gson;
        // The address is built on each run from the current session driver, so for driver 42 it
        // requests drivers/42/bankcard.
        loadCommand = ObservableCombiner.create(input -> service.getCard(cardUrl(session.driverId()), new HashMap<>()));
    }

    /** The bank card call's address, relative to the server: reads the card, or saves the card_number posted. */
    public static String cardUrl(long driverId) {
        return "drivers/" + driverId + "/bankcard";
    }
}
