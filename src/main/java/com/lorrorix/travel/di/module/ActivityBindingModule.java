package com.lorrorix.travel.di.module;

import dagger.Module;

/**
 * The activities that AndroidInjection.inject fills, one @ContributesAndroidInjector each.
 */
@Module
public abstract class ActivityBindingModule {
}
