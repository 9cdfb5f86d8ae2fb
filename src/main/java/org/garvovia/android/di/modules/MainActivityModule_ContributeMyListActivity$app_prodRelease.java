/*
 * Contributes the injector factory for MyChallengeListActivity, keyed by that class. It also
 * declares the per-activity subcomponent the factory builds, which includes
 * FragmentBuildersModule.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.challenge.MyChallengeListActivity;

/**
 * Registers the injector subcomponent for {@link MyChallengeListActivity} with dagger.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributeMyListActivity$app_prodRelease.MyChallengeListActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeMyListActivity$app_prodRelease {

    /**
     * Instantiation is blocked, because dagger reads the module's bindings at compile time.
     */
    private MainActivityModule_ContributeMyListActivity$app_prodRelease() {}

    /**
     * Dagger rejects a second binding for this class key in the same map at compile time.
     */
    @Binds
    @IntoMap
    @ClassKey(MyChallengeListActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyChallengeListActivitySubcomponent.Builder builder);

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface MyChallengeListActivitySubcomponent extends AndroidInjector<MyChallengeListActivity> {
        /**
         * The builder takes the activity and returns the injector that fills its fields.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MyChallengeListActivity> {}
    }
}
