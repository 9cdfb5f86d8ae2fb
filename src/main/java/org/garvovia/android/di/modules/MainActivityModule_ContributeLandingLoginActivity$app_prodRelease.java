/*
 * Contributes an injector factory for LandingLoginActivity to the map keyed by activity class.
 * Once a parent component includes this module, injecting that activity builds a fresh
 * subcomponent and fills the activity's fields.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.login.LandingLoginActivity;

/**
 * Registers the injector subcomponent for {@link LandingLoginActivity} with dagger.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributeLandingLoginActivity$app_prodRelease.LandingLoginActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeLandingLoginActivity$app_prodRelease {

    /**
     * Never instantiated: dagger needs no instance because the module holds only abstract
     * bindings.
     */
    private MainActivityModule_ContributeLandingLoginActivity$app_prodRelease() {}

    /**
     * The key is the exact class, so a subclass of the activity finds no entry in the map.
     */
    @Binds
    @IntoMap
    @ClassKey(LandingLoginActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LandingLoginActivitySubcomponent.Builder builder);

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface LandingLoginActivitySubcomponent extends AndroidInjector<LandingLoginActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LandingLoginActivity> {}
    }
}
