package com.lorrorix.travel.di.module;

import com.lorrorix.travel.ui.me.travel.MyTravelActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * The activities that AndroidInjection.inject fills, one @ContributesAndroidInjector each.
 */
@Module
public abstract class ActivityBindingModule {
    @ContributesAndroidInjector abstract MyTravelActivity myTravelActivity();
}
