/*
 * Provides SplashActivity's injector through a builder kept in the class-keyed factory map. The
 * subcomponent it builds includes FragmentBuildersModule.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.SplashActivity;

@dagger.Module(subcomponents = MainActivityModule_ContributeSplashActivity$app_prodRelease.SplashActivitySubcomponent.class)
public abstract  class MainActivityModule_ContributeSplashActivity$app_prodRelease {
    private MainActivityModule_ContributeSplashActivity$app_prodRelease() {
    }

    @Subcomponent(
            modules = FragmentBuildersModule.class
    )
    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
        /**
         * Dagger implements this builder. Its inherited create(instance) seeds the SplashActivity
         * and returns the built subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(SplashActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SplashActivitySubcomponent.Builder builder);
}
