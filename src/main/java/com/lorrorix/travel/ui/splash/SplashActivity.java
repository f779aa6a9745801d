/*
 * Routes the app after launch. A one-second timer calls navigateNext on the main thread, and
 * navigateNext reads the session. A logged-in driver whose stored status state is "success" is
 * logged in again from the saved credential and has the config fetched before MainActivity opens.
 * Any other logged-in driver goes to JoinUsActivity, and a logged-out user goes to LoginActivity.
 * The timer and the load chain share disposables, which onDestroy clears.
 */
package com.lorrorix.travel.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import dagger.android.AndroidInjection;

import com.lorrorix.travel.data.model.DriverStatus;
import com.lorrorix.travel.data.source.ConfigService;
import com.lorrorix.travel.data.source.LoginService;
import com.lorrorix.travel.data.source.UserService;
import com.lorrorix.travel.data.session.UserSession;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.ui.main.MainActivity;
import com.lorrorix.travel.ui.user.join.JoinUsActivity;
import com.lorrorix.travel.ui.user.login.LoginActivity;
import com.lorrorix.travel.util.ActivityNavigator;
import com.lorrorix.travel.util.error.ErrorHandler;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    @Inject
    UserSession sessionManager;
    @Inject
    LoginService loginService;
    @Inject
    ConfigService configService;
    @Inject
    UserService userService;

    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Static helper that returns the config request as the next stage of the load chain.
     */
    static ObservableSource<?> loadConfig(SplashActivity activity) throws Exception {
        return activity.configService.fetchConfig();
    }

    // Logged in and approved: load data and open the main screen; otherwise go to join or login
    static void navigateNext(SplashActivity activity) throws Exception {
        if (activity.sessionManager.isLoggedIn()) {
            // A null status, or any state other than "success", falls through to the join path
            // below.
            DriverStatus status = activity.sessionManager.preferences.driverStatus.read().value();
            if (status != null && "success".equals(status.getState())) {
                // If the credential is null or empty, the chain skips both login and config and
                // yields nothing. Any items are dropped by ignoreElements, so only completion or
                // an error reaches the subscriber.
                Disposable loadSubscription = activity.loginService.loadCredential()
                        .flatMap(credential -> credential != null && !credential.isEmpty() ? activity.userService.login(credential.getAccount(), credential.getToken()) : Observable.empty())
                        .flatMap(loggedIn -> loadConfig(activity)).ignoreElements().toObservable().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(item -> ignoreNext(), e -> {
                            // On an error from the credential, login or config steps, the error is
                            // handled and the splash closes without opening another screen.
                            ErrorHandler.handle(e);
                            activity.finish();
                        }, () -> {
                            // Completion is the only path to MainActivity, and it opens with a
                            // fade.
                            activity.startActivity(new Intent(activity, MainActivity.class));
                            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            activity.finish();
                        });
                activity.disposables.add(loadSubscription);
                return;
            }
        }
        if (activity.sessionManager.isLoggedIn()) {
            // Unlike the logged-out branch, the splash is not finished here, so it stays beneath
            // JoinUsActivity.
            ActivityNavigator.startActivity(activity, new Intent(activity, JoinUsActivity.class));
        } else {
            ActivityNavigator.startActivity(activity, new Intent(activity, LoginActivity.class));
            activity.finish();
        }
    }

    /**
     * Empty onNext; because of ignoreElements it is never handed an item.
     */
    static void ignoreNext() throws Exception {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        // Routing starts from navigateNext after a one-second timer. The timer subscription
        // is held in disposables like the load chain.
        Disposable timerSubscription = Observable.timer(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> navigateNext(this));
        disposables.add(timerSubscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing also disposes the timer, so a splash destroyed within its first second never
        // routes anywhere.
        disposables.clear();
    }
}
