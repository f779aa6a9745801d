/*
 * Declares one Dagger subcomponent per listed activity. DispatchingAndroidInjector, exposed as
 * AppComponent.activityInjector, picks the subcomponent for the activity's class and fills its
 * @Inject fields. These activities have no inject method in AppComponent, so a new activity
 * injected this way only needs a method here.
 */
package com.lorrorix.travel.di.module;

import com.lorrorix.travel.ui.me.wallet.MyWalletActivity;
import com.lorrorix.travel.ui.me.wallet.bankcard.BankcardActivity;
import com.lorrorix.travel.ui.me.wallet.bankcard.add.AddBankcardActivity;
import com.lorrorix.travel.ui.me.travel.MyTravelActivity;
import com.lorrorix.travel.ui.splash.SplashActivity;
import com.lorrorix.travel.ui.user.join.JoinUsActivity;
import com.lorrorix.travel.ui.user.login.LoginActivity;
import com.lorrorix.travel.ui.test.TestActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * The activities that AndroidInjection.inject fills, one @ContributesAndroidInjector each.
 */
@Module
public abstract class ActivityBindingModule {
    /**
     * The return type alone picks the activity class; the method is never called and its name does
     * not matter.
     */
    @ContributesAndroidInjector abstract MyWalletActivity myWalletActivity();
    @ContributesAndroidInjector abstract BankcardActivity bankcardActivity();
    @ContributesAndroidInjector abstract AddBankcardActivity addBankcardActivity();
    @ContributesAndroidInjector abstract MyTravelActivity myTravelActivity();
    @ContributesAndroidInjector abstract SplashActivity splashActivity();
    @ContributesAndroidInjector abstract LoginActivity loginActivity();
    @ContributesAndroidInjector abstract JoinUsActivity joinUsActivity();
    @ContributesAndroidInjector abstract TestActivity testActivity();
}
