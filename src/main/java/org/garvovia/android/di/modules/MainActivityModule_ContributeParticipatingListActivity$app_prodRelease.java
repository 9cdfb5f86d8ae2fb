/*
 * Registers the injector for ParticipationListActivity under its class key. The subcomponent
 * declared here lists no modules, so it injects the activity from parent bindings alone.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.challenge.ParticipationListActivity;

/**
 * Registers the injector subcomponent for {@link ParticipationListActivity} with dagger.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributeParticipatingListActivity$app_prodRelease.ParticipationListActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeParticipatingListActivity$app_prodRelease {

    /**
     * Kept private because dagger reads the module without creating it.
     */
    private MainActivityModule_ContributeParticipatingListActivity$app_prodRelease() {}

    /**
     * If this entry were absent, the dispatching injector would throw when this activity is
     * injected.
     */
    @Binds
    @IntoMap
    @ClassKey(ParticipationListActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ParticipationListActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface ParticipationListActivitySubcomponent extends AndroidInjector<ParticipationListActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ParticipationListActivity> {}
    }
}
