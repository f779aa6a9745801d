/*
 * Fits a flatMap step from UserInfo: it ignores the fetched driver, writes a fixed "success"
 * status into the session's stored preferences, and emits that same status once.
 */
package com.lorrorix.travel.ui.user.login;

import com.lorrorix.travel.data.model.DriverStatus;
import com.lorrorix.travel.data.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** Stores the approved status, so that the next start goes straight to the main screen. */
class LoginCompletionMapper implements Function<UserInfo, ObservableSource<DriverStatus>> {
    private final LoginPresenter presenter;

    LoginCompletionMapper(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ObservableSource<DriverStatus> apply(UserInfo driver) {
        DriverStatus status = new DriverStatus("success");
        // The write happens when apply runs, before anything subscribes to the returned stream, so
        // it is stored even if the status is never received.
        presenter.session.preferences.driverStatus.write(status);
        return Observable.just(status);
    }
}
