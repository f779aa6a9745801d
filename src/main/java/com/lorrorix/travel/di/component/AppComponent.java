/*
 * Singleton graph for the whole app, built from AppModule (network, session, services),
 * AndroidSupportInjectionModule and ActivityBindingModule. Its provision methods hand the same
 * singletons to ActivityComponent and to any code that reads them directly. The inject methods
 * fill the fields of the screens and fragments listed here, which must call them themselves. The
 * activities in ActivityBindingModule are reached through activityInjector instead. A new screen
 * needs either an inject method here or an entry there.
 */
package com.lorrorix.travel.di.component;

import android.app.Activity;
import android.app.Application;

import com.lorrorix.travel.data.restful.AccountService;
import com.lorrorix.travel.data.restful.UploadImageService;
import com.lorrorix.travel.data.restful.UserService;
import com.lorrorix.travel.data.session.UserSession;
import com.lorrorix.travel.di.module.ActivityBindingModule;
import com.lorrorix.travel.di.module.AppModule;
import com.lorrorix.travel.ui.main.route.RouteSelectActivity;
import com.lorrorix.travel.ui.carpool.cancel.CancelSingleOrderActivity;
import com.lorrorix.travel.ui.carpool.completed.CompletedActivity;
import com.lorrorix.travel.ui.carpool.neworder.NewFreightActivity;
import com.lorrorix.travel.ui.carpool.neworder.NewOrderActivity;
import com.lorrorix.travel.ui.carpool.payment.PaymentActivity;
import com.lorrorix.travel.ui.carpool.reassign.ReassignActivity;
import com.lorrorix.travel.ui.carpool.reprice.RepriceActivity;
import com.lorrorix.travel.ui.me.freight.FreightOrderActivity;
import com.lorrorix.travel.ui.user.register.info.FillInInfoActivity;
import com.lorrorix.travel.ui.user.register.info.car.CarInfoFragment;
import com.lorrorix.travel.ui.user.register.info.license.LicenseInfoFragment;
import com.lorrorix.travel.util.RxEventBus;
import com.lorrorix.travel.ui.main.MainActivity;
import com.lorrorix.travel.ui.carpool.CarpoolActivity;
import com.lorrorix.travel.ui.carpool.RideReceivingFragment;
import com.lorrorix.travel.ui.carpool.RideServingFragment;
import com.lorrorix.travel.ui.carpool.RideActionFragment;
import com.lorrorix.travel.ui.carpool.FreightActionFragment;

import javax.inject.Singleton;

import dagger.Component;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

@Singleton
@Component(modules = {AppModule.class, AndroidSupportInjectionModule.class, ActivityBindingModule.class})
public interface AppComponent {

    // These are the logging callbacks from AppModule, and they only act once registered with the
    // Application.
    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks();

    // BaseApplication.activityInjector returns this, so AndroidInjection.inject finds the
    // ActivityBindingModule activities through it.
    DispatchingAndroidInjector<Activity> activityInjector();

    // Both the component and these bindings are @Singleton, so every caller gets the same
    // instance.
    UserSession userSession();

    AccountService accountService();

    // This is the REST interface from data.restful, not the data.source UserService of the same
    // name.
    UserService userService();

    UploadImageService uploadImageService();

    RxEventBus rxEventBus();

    // Each method fills only the @Inject fields of the exact type given, so a subclass needs its
    // own method.
    void inject(RouteSelectActivity activity);

    void inject(MainActivity activity);

    void inject(CarpoolActivity activity);

    void inject(RideReceivingFragment fragment);

    void inject(RideServingFragment fragment);

    void inject(RideActionFragment fragment);

    void inject(FreightActionFragment fragment);

    void inject(CancelSingleOrderActivity activity);

    void inject(ReassignActivity activity);

    void inject(RepriceActivity activity);

    void inject(PaymentActivity activity);

    void inject(CompletedActivity activity);
    void inject(NewOrderActivity activity);
    void inject(NewFreightActivity activity);
    void inject(FreightOrderActivity activity);
    void inject(FillInInfoActivity activity);

    void inject(CarInfoFragment fragment);

    void inject(LicenseInfoFragment fragment);
}
