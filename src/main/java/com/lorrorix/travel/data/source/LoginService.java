/*
 * Reads the stored login from UserSession for the splash screen. loadCredential wraps the driver's
 * phone number and the session token in a Credential. A caller can check it with isEmpty before
 * passing the account and token to UserService.login.
 */
package com.lorrorix.travel.data.source;

import com.lorrorix.travel.data.model.Token;
import com.lorrorix.travel.data.model.UserInfo;
import com.lorrorix.travel.data.session.UserSession;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * The stored credential that the splash logs in again with: the driver's phone and token.
 */
public class LoginService {

    private final UserSession session;

    @Inject
    public LoginService(UserSession session) {
        this.session = session;
    }

    public Observable<Credential> loadCredential() {
        // fromCallable defers the session read until subscription, so each subscriber sees the
        // session as it is then, not as it was when loadCredential was called.
        return Observable.fromCallable(() -> {
            UserInfo driver = session.driver();
            // With no stored driver the account is null, so the Credential reports isEmpty even
            // when a token is present.
            return new Credential(driver == null ? null : driver.getPhoneNumber(), session.token());
        });
    }

    public static class Credential {
        private final String account;
        private final Token token;

        Credential(String account, Token token) {
            this.account = account;
            this.token = token;
        }

        /**
         * True when either half is missing, since both are needed to log in again.
         */
        public boolean isEmpty() {
            return account == null || token == null;
        }

        public String getAccount() {
            return account;
        }

        public Token getToken() {
            return token;
        }
    }
}
