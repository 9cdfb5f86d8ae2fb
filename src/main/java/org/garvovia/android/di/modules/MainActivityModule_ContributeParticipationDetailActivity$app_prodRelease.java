/*
 * Contributes the injector factory used for ParticipationDetailActivity. The map entry, keyed by
 * class, yields the builder of a subcomponent that injects that activity and carries
 * FragmentBuildersModule.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.challenge.ParticipationDetailActivity;

/**
 * Registers the injector subcomponent for {@link ParticipationDetailActivity} with dagger.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributeParticipationDetailActivity$app_prodRelease.ParticipationDetailActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeParticipationDetailActivity$app_prodRelease {

    /**
     * Never constructed, because dagger only reads the abstract declarations.
     */
    private MainActivityModule_ContributeParticipationDetailActivity$app_prodRelease() {}

    /**
     * Adds an entry to the injector-factory map rather than providing a new type.
     */
    @Binds
    @IntoMap
    @ClassKey(ParticipationDetailActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ParticipationDetailActivitySubcomponent.Builder builder);

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface ParticipationDetailActivitySubcomponent extends AndroidInjector<ParticipationDetailActivity> {
        /**
         * Calling create(activity) runs seedInstance and then build, and returns the injector.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ParticipationDetailActivity> {}
    }
}
