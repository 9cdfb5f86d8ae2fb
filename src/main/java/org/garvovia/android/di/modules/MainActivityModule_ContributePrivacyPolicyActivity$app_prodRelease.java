/*
 * Registers PrivacyPolicyActivity with the class-keyed injector map. Its entry points at the
 * builder of the subcomponent declared below, which installs FragmentBuildersModule.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.terms.PrivacyPolicyActivity;

/**
 * Registers the injector subcomponent for {@link PrivacyPolicyActivity} with dagger.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributePrivacyPolicyActivity$app_prodRelease.PrivacyPolicyActivitySubcomponent.class)
public abstract class MainActivityModule_ContributePrivacyPolicyActivity$app_prodRelease {

    /**
     * Only dagger reads this module, and it is never constructed.
     */
    private MainActivityModule_ContributePrivacyPolicyActivity$app_prodRelease() {}

    /**
     * A duplicate key for this class in the same map fails at compile time.
     */
    @Binds
    @IntoMap
    @ClassKey(PrivacyPolicyActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PrivacyPolicyActivitySubcomponent.Builder builder);

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface PrivacyPolicyActivitySubcomponent extends AndroidInjector<PrivacyPolicyActivity> {
        /**
         * The builder receives the activity instance and builds the injector for it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PrivacyPolicyActivity> {}
    }
}
