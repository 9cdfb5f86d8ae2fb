/*
 * Puts OnboardingActivity into the class-keyed injector map. Injecting that activity builds the
 * subcomponent declared here, which also installs FragmentBuildersModule.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingActivity;

/**
 * Registers the injector subcomponent for {@link OnboardingActivity} with dagger.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributeOnboardingActivity$app_prodRelease.OnboardingActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeOnboardingActivity$app_prodRelease {

    /**
     * No instance is ever needed, since every method here is abstract.
     */
    private MainActivityModule_ContributeOnboardingActivity$app_prodRelease() {}

    /**
     * The lookup uses the activity's runtime class, so only OnboardingActivity itself matches this
     * entry.
     */
    @Binds
    @IntoMap
    @ClassKey(OnboardingActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OnboardingActivitySubcomponent.Builder builder);

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {
        /**
         * Dagger generates the implementation of this builder.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OnboardingActivity> {}
    }
}
