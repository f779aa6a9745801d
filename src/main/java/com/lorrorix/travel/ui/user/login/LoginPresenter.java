/*
 * Wires three commands around two text subjects: getCode sends the typed phone number for a login
 * code and each sent code starts the countdown. Login trades phone and code for a token, stores
 * it, then fetches and stores the driver and finally emits that driver's audit. phone pre-fills
 * from any driver already in the session, and AccountSource lets the screen read the account
 * again.
 */
package com.lorrorix.travel.ui.user.login;

import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.travel.data.model.Audit;
import com.lorrorix.travel.data.model.UserInfo;
import com.lorrorix.travel.data.restful.AccountService;
import com.lorrorix.travel.data.restful.UserService;
import com.lorrorix.travel.data.session.UserSession;
import com.lorrorix.travel.util.Config;
import com.lorrorix.travel.util.rx.RxCountdown;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Login with phone number and verification code: the code is asked for, the button counts down,
 * and logging in keeps the token and the driver in the session and answers the driver's audit.
 */
public class LoginPresenter {

    /**
     * Seconds the countdown starts from; every positive value shows the seconds-left label and
     * zero shows the request label again.
     */
    static final int CODE_INTERVAL_SECONDS = 60;

    final UserSession session;
    public final String phone;
    /**
     * BehaviorSubjects seeded with empty text, so blockingFirst in the commands returns the latest
     * input at once instead of waiting.
     */
    public final Subject<CharSequence> phoneInput = BehaviorSubject.createDefault("");
    public final Subject<CharSequence> codeInput = BehaviorSubject.createDefault("");
    public final ObservableCombiner<Object, String> getCodeCommand;
    public final ObservableCombiner<Object, String> countdownCommand;
    public final ObservableCombiner<Object, Audit> loginCommand;
    public final AccountSource accountSource;

    @Inject
    public LoginPresenter(UserSession session, AccountService accountService, UserService userService) {
        this.session = session;
        UserInfo driver = session.driver();
        // Empty rather than null when no driver is stored, so the phone field can be filled
        // without a null check.
        phone = driver == null ? "" : driver.getPhoneNumber();
        // Maps each remaining second to a label: a positive count shows the number followed by a
        // suffix, and 0 restores the request label.
        countdownCommand = ObservableCombiner.create(input -> RxCountdown.start(CODE_INTERVAL_SECONDS)
                .map(seconds -> seconds > 0 ? seconds + "秒后重新获取" : "获取验证码"));
        // A new code can be asked for once the countdown has run out.
        getCodeCommand = ObservableCombiner.combine(countdownCommand.executing().map(counting -> !counting), input ->
                accountService.fetchVerificationCode("login", phoneInput.blockingFirst().toString()));
        // Each emitted reply restarts the countdown; the countdown ignores its input, so null is
        // passed.
        getCodeCommand.elements().subscribe(sent -> countdownCommand.execute(null));
        // Order matters: the token is stored before getUserInfo runs, the driver is stored before
        // audit, and audit uses the id of the driver just fetched; an error at any step ends the
        // chain and skips the rest.
        loginCommand = ObservableCombiner.create(input -> accountService
                .requestToken("verification_code", Config.get("client_id"),
                        phoneInput.blockingFirst().toString(), codeInput.blockingFirst().toString())
                .doOnNext(session::setToken)
                .flatMap(token -> userService.getUserInfo())
                .doOnNext(session::setDriver)
                .flatMap(me -> userService.audit(me.getId())));
        accountSource = new AccountSource(userService);
    }

    /** The signed-in driver's account, read again after an approved login. */
    public static class AccountSource {
        private final UserService userService;

        AccountSource(UserService userService) {
            this.userService = userService;
        }

        public Observable<UserInfo> fetch() {
            return userService.getUserInfo();
        }
    }
}
