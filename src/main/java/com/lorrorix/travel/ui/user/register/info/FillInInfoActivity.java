/*
 * Runs the three-step driver sign-up form. The driver, car and license fragments share one
 * container, and only one is shown at a time. On creation it adds all three hidden, runs the
 * presenter's detail action, and on the main thread copies each detail it receives into the
 * fragments' views. The fragments report each edited or uploaded value through the
 * RegisterInfoListener methods, which only store it on the presenter. The license step's submit
 * runs the presenter's submit action, whose progress, success and errors are observed here.
 * currentTab decides which fragment is visible and where back navigation goes.
 */
package com.lorrorix.travel.ui.user.register.info;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorrorix.travel.data.model.DriverDetail;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.ui.user.register.RegisterInfoListener;
import com.lorrorix.travel.ui.user.register.info.car.CarInfoFragment;
import com.lorrorix.travel.ui.user.register.info.driver.DriverInfoFragment;
import com.lorrorix.travel.ui.user.register.info.inspect.InspectingActivity;
import com.lorrorix.travel.ui.user.register.info.license.LicenseInfoFragment;
import com.lorrorix.travel.util.ActionBarHelper;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.util.error.ErrorCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import java.util.List;

import timber.log.Timber;

public class FillInInfoActivity extends BaseActivity implements RegisterInfoListener {
    @BindView(R.id.driver_info_tab)
    TextView driverInfoTab;
    @BindView(R.id.car_info_tab)
    TextView carInfoTab;
    @BindView(R.id.license_info_tab)
    TextView licenseInfoTab;

    /**
     * Index of the visible tab: 0 is driver, 1 is car, 2 is license. showTab writes it, and
     * onResume, onBackPressed and nextStep read it.
     */
    private int currentTab = 0;
    private FragmentManager fragmentManager;
    private DriverInfoFragment driverFragment;
    private CarInfoFragment carFragment;
    private LicenseInfoFragment licenseFragment;
    /**
     * Collects every Rx subscription made in onCreate so that onDestroy can dispose them together.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Shared by two parts: the submit progress subscription shows and hides it, and
     * onSubmitSuccess dismisses it before leaving.
     */
    KProgressHUD progressHud;
    @Inject
    FillInInfoPresenter presenter;
    /**
     * Written only by nextStep, which passes it straight to showTab.
     */
    private int step = 0;

    // Called once the submitted info has been accepted
    static void onSubmitSuccess(FillInInfoActivity activity) throws Exception {
        activity.progressHud.dismiss();
        activity.startActivity(new Intent(activity, InspectingActivity.class));
        // Finishing drops the form from the back stack, so backing out of the inspection screen
        // does not land here again.
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component.inject(this);
        setContentView(R.layout.activity_fillininfo);
        ButterKnife.bind(this);

        final View actionbarView = ActionBarHelper.setCustomView(this, R.layout.actionbar_onlytitle_layout);
        final TextView titleTextView = actionbarView.findViewById(R.id.title_text);
        titleTextView.setText(R.string.driver_join);

        //Init all tab fragment
        fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        driverFragment = new DriverInfoFragment();
        carFragment = new CarInfoFragment();
        licenseFragment = new LicenseInfoFragment();
        // These tags must match the ones showTab passes to findFragmentByTag.
        transaction.add(R.id.container, driverFragment, "driverInfo");
        transaction.add(R.id.container, carFragment, "carInfo");
        transaction.add(R.id.container, licenseFragment, "licenseInfo");
        // All three start hidden. onResume then calls showTab(currentTab), which on first launch
        // reveals the driver tab because currentTab starts at 0.
        transaction.hide(driverFragment);
        transaction.hide(carFragment);
        transaction.hide(licenseFragment);
        transaction.commit();

        progressHud = UiUtils.createProgressHud(this);

        // Runs the presenter's detail action with no input; the subscription below consumes what
        // its elements stream emits.
        presenter.driverDetailAction.execute(null);

        FillInInfoActivity activity = this;

        // Observed on the main thread because the handler writes straight into the fragments'
        // views. Setting text on the car fragment's EditTexts fires their text watchers, so those
        // pre-filled values also reach the presenter through the fragment's change handlers.
        Disposable driverDetailSub = presenter.driverDetailAction.elements().observeOn(AndroidSchedulers.mainThread()).subscribe((driverDetail) -> {
            Timber.d("FillInInfoActivity:" + driverDetail);
            // Read through the activity fields, which showTab may have replaced with the instances
            // the FragmentManager holds under each tag.
            DriverInfoFragment driver = activity.driverFragment;
            if (driverDetail != null) {
                if (driverDetail.getAvatar() != null) {
                    driver.avatar.setImage(driverDetail.getAvatar().getUrl());
                }

                DriverDetail.DriverProfile profile = driverDetail.getDriverProfile();
                if (profile != null) {
                    driver.editName.setText(profile.getName());
                    driver.editIdCard.setText(profile.getIdCard());
                    driver.driverLicenseDate.setText(profile.getDriverLicenseDate());
                }
            }
            // Runs whether or not a detail arrived, so the driver fragment re-checks its state
            // after any pre-fill.
            driver.updateNextButton();

            CarInfoFragment carFragment = activity.carFragment;
            DriverDetail.CarProfile carProfile = driverDetail.getCarProfile();
            if (carProfile != null) {
                carFragment.editBand.setText(carProfile.getBand());
                carFragment.editModel.setText(carProfile.getModel());
                carFragment.editColor.setText(carProfile.getColor());
                // Uses the same suffix as the seat dialog's entries, e.g. 5 becomes "5座", which is
                // the format onSeatsSelected parses.
                carFragment.editSeats.setText(carProfile.getSeats() + "座");
                // First character goes to the area selector and the rest to the number field, e.g.
                // 7 characters split as 1 and 6. A profile without a number leaves both as they are.
                if (!TextUtils.isEmpty(carProfile.getCarNum())) {
                    carFragment.carAreaSelector.setText(carProfile.getCarNum().substring(0, 1));
                    carFragment.editCarNum.setText(carProfile.getCarNum().substring(1));
                }
                carFragment.carRegistDate.setText(carProfile.getRegisterDate());
                carFragment.tciDate.setText(carProfile.getTciDate());
                carFragment.vciDate.setText(carProfile.getVciDate());

                // Only re-checked when a car profile exists; otherwise the car fragment keeps the
                // state its own onCreateView computed.
                carFragment.updateNextButton();
            }

            LicenseInfoFragment license = activity.licenseFragment;
            // A photo not uploaded yet leaves its slot empty.
            if (driverDetail.getDriverProfile() != null) {
                if (driverDetail.getDriverProfile().getIdCardFrontal() != null) {
                    license.uploadIdCardFrontal.setImage(driverDetail.getDriverProfile().getIdCardFrontal().getUrl());
                }
                if (driverDetail.getDriverProfile().getIdCardBack() != null) {
                    license.uploadIdCardBack.setImage(driverDetail.getDriverProfile().getIdCardBack().getUrl());
                }
                if (driverDetail.getDriverProfile().getDriverLicense() != null) {
                    license.uploadDriverLicense.setImage(driverDetail.getDriverProfile().getDriverLicense().getUrl());
                }
                if (driverDetail.getDriverProfile().getRwc() != null) {
                    license.uploadRwc.setImage(driverDetail.getDriverProfile().getRwc().getUrl());
                }
                // The driver-and-car photo sits on the car profile, so it needs its own null
                // checks, and it is only reached inside the driver-profile branch.
                if(driverDetail.getCarProfile() != null && driverDetail.getCarProfile().getDriverAndCar() != null){
                    license.uploadDriverAndCar.setImage(driverDetail.getCarProfile().getDriverAndCar().getUrl());
                }
            }
            // Runs after every photo slot is filled or skipped, whether or not a driver profile
            // was present.
            license.updateSubmitState();
        });
        subscriptions.add(driverDetailSub);

        Disposable submitSub = presenter.submitAction.elements().observeOn(AndroidSchedulers.mainThread()).subscribe(new SubmitSuccessHandler(this));
        subscriptions.add(submitSub);

        // true shows the shared HUD and false dismisses it, so the HUD follows each submit's
        // executing state.
        Disposable progressSub = presenter.submitAction.executing().observeOn(AndroidSchedulers.mainThread()).subscribe((show) -> {
            if (show) {
                activity.progressHud.show();
            } else {
                activity.progressHud.dismiss();
            }
        });
        subscriptions.add(progressSub);

        // Submit errors get only the default ErrorCallback handling.
        Disposable errorCallbackSub = presenter.submitAction.errors().observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorCallback() {
            @Override
            public void onError(String code, String description) {
                super.onError(code, description);
            }
        });
        subscriptions.add(errorCallbackSub);

    }

    /**
     * Hides every fragment the manager holds, recolours the three labels so only the chosen tab
     * uses the accent colour, and shows the fragment found under that tab's tag, all in one
     * transaction. For example, tab 1 turns the driver and license labels to the key text colour
     * and shows the car fragment. A value outside 0 to 2 leaves every fragment hidden.
     */
    private void showTab(int tab) {
        currentTab = tab;

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        final List<Fragment> fragments = fragmentManager.getFragments();
        // Hiding everything first means that only the fragment shown below stays visible.
        if(fragments != null){
            for(Fragment fragment : fragments){
                transaction.hide(fragment);
            }
        }

        setTabTextColor(driverInfoTab, tab == 0 ? R.color.colorAccent : R.color.key_text_color);
        setTabTextColor(carInfoTab, tab == 1 ? R.color.colorAccent : R.color.key_text_color);
        setTabTextColor(licenseInfoTab, tab == 2 ? R.color.colorAccent : R.color.key_text_color);

        switch (tab) {
            case 0:
                // Re-fetched by tag so the field points at the instance the manager actually
                // holds.
                driverFragment = (DriverInfoFragment) fragmentManager.findFragmentByTag("driverInfo");
                transaction.show(driverFragment);
                break;
            case 1:
                carFragment = (CarInfoFragment) fragmentManager.findFragmentByTag("carInfo");
                transaction.show(carFragment);
                break;
            case 2:
                licenseFragment = (LicenseInfoFragment) fragmentManager.findFragmentByTag("licenseInfo");
                transaction.show(licenseFragment);
                break;
        }
        transaction.commit();
    }

    private void setTabTextColor(TextView textView, int colorResource) {
        // From Marshmallow on, getColor takes a theme; passing null resolves the plain colour.
        // Older versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextColor(getResources().getColor(colorResource, null));
        } else {
            textView.setTextColor(getResources().getColor(colorResource));
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the tabs in reverse: license goes to car and car goes to driver. Only the
        // driver tab leaves the screen, and any other value ignores the key.
        switch (currentTab) {
            case 0:
                super.onBackPressed();
                break;
            case 1:
                showTab(0);
                break;
            case 2:
                showTab(1);
                break;
        }
    }

    @Override
    public void onAvatarUploaded(int id) {
        presenter.avatarId = id;
    }

    @Override
    public void setVciDate(String date) {
        presenter.vciDate = date;
    }

    @Override
    public void setIdCard(String number) {
        presenter.idCard = number;
    }

    @Override
    public void onIdCardFrontalUploaded(int id) {
        presenter.idCardFrontalId = id;
    }

    @Override
    public void onRwcUploaded(int id) {
        presenter.rwcId = id;
    }

    @Override
    public void setColor(String value) {
        presenter.color = value;
    }

    @Override
    public void onLicenseInfoSubmit() {
        // Runs the submit with no input; its progress, success and errors come back through the
        // subscriptions made in onCreate.
        presenter.submitAction.execute(null);
    }

    @Override
    public void onDriverLicenseUploaded(int id) {
        presenter.driverLicenseId = id;
    }

    @Override
    public void setCarArea(String value) {
        presenter.carArea = value;
    }

    @Override
    public void nextStep() {
        // Continue from the visible tab, which may have changed through back navigation
        step = currentTab + 1;
        // Example: from the car tab (1), step becomes 2 and the license tab is shown.
        showTab(step);
    }

    @Override
    public void setSeats(int seats) {
        presenter.seats = seats;
    }

    @Override
    public void onDriverAndCarUploaded(int id) {
        presenter.driverAndCarId = id;
    }

    @Override
    public void setCarRegistDate(String value) {
        presenter.carRegistDate = value;
    }

    @Override
    public void setCarNum(String value) {
        presenter.carNum = value;
    }

    @Override
    public void setName(String value) {
        presenter.name = value;
    }

    @Override
    public void setModel(String value) {
        presenter.model = value;
    }

    @Override
    public void onIdCardBackUploaded(int id) {
        presenter.idCardBackId = id;
    }

    @Override
    public void setTciDate(String value) {
        presenter.tciDate = value;
    }

    @Override
    public void setDriverLicenseDate(String value) {
        presenter.driverLicenseDate = value;
    }

    @Override
    public void setBand(String value) {
        presenter.band = value;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the visible tab on every resume; on the first resume this reveals the driver
        // fragment that onCreate added hidden.
        showTab(currentTab);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every subscription, so no later emission touches this activity's views or
        // HUD.
        subscriptions.clear();
    }
}
