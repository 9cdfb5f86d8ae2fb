/*
 * Supplies the injector factory that the app uses for LitterMapActivity, keyed by its class, and
 * declares the subcomponent that factory builds.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.litter.LitterMapActivity;

/**
 * Registers the injector subcomponent for {@link LitterMapActivity} with dagger.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributeLitterMapActivity$app_prodRelease.LitterMapActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeLitterMapActivity$app_prodRelease {

    private MainActivityModule_ContributeLitterMapActivity$app_prodRelease() {}

    /**
     * The parameter type decides which builder implementation dagger binds as the map value.
     */
    @Binds
    @IntoMap
    @ClassKey(LitterMapActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LitterMapActivitySubcomponent.Builder builder);

    /**
     * A new instance of this subcomponent is created on each injection, so it holds state for only
     * one activity instance.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface LitterMapActivitySubcomponent extends AndroidInjector<LitterMapActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LitterMapActivity> {}
    }
}
