/*
 * Exposes a single command that ignores its input and asks UserService for the account of the
 * driver id the session holds at the time of each run.
 */
package com.lorrorix.travel.ui.me.wallet;

import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.travel.data.model.Account;
import com.lorrorix.travel.data.restful.UserService;
import com.lorrorix.travel.data.session.UserSession;

import javax.inject.Inject;

/** Loads the signed-in driver's account for the wallet. */
public class WalletViewModel {

    public final ObservableCombiner<Object, Account> accountAction;

    @Inject
    public WalletViewModel(UserService userService, UserSession session) {
        accountAction = ObservableCombiner.create(input -> userService.getAccount(session.driverId()));
    }
}
