/*
 * Lets RegistrationActivity receive its fields from a child graph, which Dagger builds for each
 * injection request and reaches through a map keyed by the activity class.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.register.RegistrationActivity;

@dagger.Module(subcomponents = MainActivityModule_ContributeRegistrationActivity$app_prodRelease.RegistrationActivitySubcomponent.class)
public abstract  class MainActivityModule_ContributeRegistrationActivity$app_prodRelease {
    /**
     * The private constructor stops this abstract holder from being created or extended elsewhere,
     * and Dagger only reads its annotations.
     */
    private MainActivityModule_ContributeRegistrationActivity$app_prodRelease() {
    }

    @Subcomponent(
            modules = {FragmentBuildersModule.class}
    )
    public interface RegistrationActivitySubcomponent extends AndroidInjector<RegistrationActivity> {
        // AndroidInjector.Builder serves as the factory. Its create(instance) seeds the activity
        // instance and then builds the subcomponent.
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RegistrationActivity> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(RegistrationActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RegistrationActivitySubcomponent.Builder builder);
}
