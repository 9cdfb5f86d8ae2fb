/*
 * Gives LocalListActivity an entry in the injector-factory map, keyed by class. That entry creates
 * the subcomponent declared here, which injects the activity and carries FragmentBuildersModule.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.challenge.LocalListActivity;

/**
 * Registers the injector subcomponent for {@link LocalListActivity} with dagger.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributeLocalListActivity$app_prodRelease.LocalListActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeLocalListActivity$app_prodRelease {

    private MainActivityModule_ContributeLocalListActivity$app_prodRelease() {}

    /**
     * Each module contributes one entry, and dagger merges all of them into a single map.
     */
    @Binds
    @IntoMap
    @ClassKey(LocalListActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LocalListActivitySubcomponent.Builder builder);

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface LocalListActivitySubcomponent extends AndroidInjector<LocalListActivity> {
        /**
         * The builder's create call seeds the activity first and then builds the subcomponent, so
         * the activity can be injected.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LocalListActivity> {}
    }
}
