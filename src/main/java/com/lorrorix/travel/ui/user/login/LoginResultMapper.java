/*
 * A flatMap step that stores the fetched driver in the session and passes the same driver on
 * unchanged, so later steps see it already saved.
 */
package com.lorrorix.travel.ui.user.login;

import com.lorrorix.travel.data.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** Keeps the fetched account in the session. */
class LoginResultMapper implements Function<UserInfo, ObservableSource<UserInfo>> {
    private final LoginPresenter presenter;

    LoginResultMapper(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ObservableSource<UserInfo> apply(UserInfo driver) {
        presenter.session.setDriver(driver);
        return Observable.just(driver);
    }
}
