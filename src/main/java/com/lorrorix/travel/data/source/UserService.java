/*
 * Restores a login by putting the given token into UserSession first, then fetching the driver
 * profile from the REST UserService and storing it in the session as it arrives.
 */
package com.lorrorix.travel.data.source;

import com.lorrorix.travel.data.model.Token;
import com.lorrorix.travel.data.model.UserInfo;
import com.lorrorix.travel.data.session.UserSession;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Logs the driver in again with a stored credential: the token goes into the session, and the
 * driver is read again from the server.
 */
public class UserService {

    private final UserSession session;
    private final com.lorrorix.travel.data.restful.UserService api;

    @Inject
    public UserService(UserSession session, com.lorrorix.travel.data.restful.UserService api) {
        this.session = session;
        this.api = api;
    }

    public Observable<UserInfo> login(String account, Token token) {
        // The token is set before the request is built, so the OkHttp interceptor adds it as the
        // Authorization header. It is set when login is called, not on subscribe, and it stays in
        // the session if the request fails.
        session.setToken(token);
        // doOnNext stores each UserInfo in the session before subscribers receive it.
        return api.getUserInfo().doOnNext(session::setDriver);
    }
}
