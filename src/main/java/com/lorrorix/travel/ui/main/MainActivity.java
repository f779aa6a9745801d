/*
 * Hosts the main screen. On creation it asks for location, storage and phone-state permissions,
 * offers a settings dialog if any is refused, and mirrors the route state's loading and error
 * streams. Tapping the driver-out image opens RouteSelectActivity for a result under request code
 * 1, and a returned route is written into both routeSelection and routeState. Remote routes are
 * fetched only while the screen is resumed: onResume subscribes and onPause disposes that one
 * subscription, while the others live until onDestroy.
 */
package com.lorrorix.travel.ui.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import android.support.v7.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrorix.travel.data.model.Route;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.navigation.BaseNavigationActivity;
import com.lorrorix.travel.ui.carpool.CarpoolActivity;
import com.lorrorix.travel.ui.main.route.RouteSelectActivity;
import com.lorrorix.travel.util.error.ErrorCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class MainActivity extends BaseNavigationActivity {
    @Inject
    MainViewModel viewModel;

    /**
     * Held apart from disposables because it lives only from onResume to onPause.
     */
    private Disposable routeSubscription;
    private CompositeDisposable disposables = new CompositeDisposable();

    static void openSettings(MainActivity activity) {
        activity.startActivity(new Intent("android.settings.SETTINGS"));
    }

    /**
     * CLEAR_TOP brings an existing CarpoolActivity forward and closes the activities above it,
     * rather than stacking another copy.
     */
    static void openCarpool(MainActivity activity) throws Exception {
        Intent intent = new Intent(activity, CarpoolActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.content_origin_main;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The route is applied in a posted task, so it runs on the UI thread after the
                // current result handling returns; data is assumed non-null when the result is OK.
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        final Route route = data.getParcelableExtra("route");
                        viewModel.routeSelection.setRoute(route);
                        viewModel.routeState.setRoute(route);
                    }
                });
            }
        }
    }

    @OnClick
    public void onClick(View v) {
        // Every click is passed to the base leftClick first; of the four views bound to this
        // method, only driver_out_imageview has a case here.
        super.leftClick(v);
        switch (v.getId()) {
            case R.id.driver_out_imageview:
                Intent startIntent = new Intent(this, RouteSelectActivity.class);
                startActivityForResult(startIntent, 1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainViewInjector.inject(this);
        ButterKnife.bind(this);
        setPageTitle(getString(R.string.main_tab));

        final MainActivity activity = this;

        // RxPermissions emits one Boolean that is true only when all five permissions are granted,
        // so refusing any one of them shows the dialog.
        disposables.add(new RxPermissions(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe(granted -> {
                    if (!granted) {
                        Timber.w("not granted");
                        new AlertDialog.Builder(activity)
                                .setMessage("请在设置中授予定位权限")
                                .setPositiveButton("去设置", SettingsDialogListener.create(activity))
                                .create()
                                .show();
                    }
                }));

        // Loading toggles the base screen's status indicator.
        disposables.add(viewModel.routeState.observeLoading()
                .subscribe(loading -> {
                            if (loading) {
                                Timber.i("show status Loading");
                                showLoading();
                            } else {
                                Timber.i("hide status Loading");
                                hideLoading();
                            }
                        }
                ));

        disposables.add(viewModel.routeState.observeErrors()
                .subscribe(new ErrorCallback() {
                    @Override
                    public final void onError(String code, String message) {
                        super.onError(code, message);
                    }
                }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.disposables.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposing stops the route fetch while the screen is hidden; setting the field to null
        // prevents a second dispose and lets onResume start a new fetch.
        if (routeSubscription != null) {
            routeSubscription.dispose();
            routeSubscription = null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // distinctUntilChanged skips a result equal to the previous one, and the last observeOn
        // puts RouteSubscriber on the main thread.
        routeSubscription = viewModel.routeRepository.remoteRoutes
                .fetchRoutes(LocationProvider.get())
                .distinctUntilChanged()
                .observeOn(SchedulerProvider.get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RouteSubscriber(this));

    }
}
