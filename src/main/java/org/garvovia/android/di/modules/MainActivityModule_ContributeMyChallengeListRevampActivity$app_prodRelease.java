/*
 * Registers the subcomponent used to inject MyChallengeListRevampActivity and binds its builder
 * into the class-keyed injector map. Once a parent component includes this module, injecting that
 * activity goes through it.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.challenge.MyChallengeListRevampActivity;

/**
 * Registers the injector subcomponent for {@link MyChallengeListRevampActivity} with dagger.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributeMyChallengeListRevampActivity$app_prodRelease.MyChallengeListRevampActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeMyChallengeListRevampActivity$app_prodRelease {

    /**
     * Not meant to be created, because dagger uses only the abstract declarations.
     */
    private MainActivityModule_ContributeMyChallengeListRevampActivity$app_prodRelease() {}

    /**
     * The map value is a provider, so each injection gets a new builder and therefore a new
     * subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(MyChallengeListRevampActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyChallengeListRevampActivitySubcomponent.Builder builder);

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface MyChallengeListRevampActivitySubcomponent extends AndroidInjector<MyChallengeListRevampActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MyChallengeListRevampActivity> {}
    }
}
