/*
 * Provides the injector for VerifyPinActivity. A subcomponent builder keyed by the activity class
 * is added to the injector map, and the subcomponent, with FragmentBuildersModule installed,
 * injects each instance passed to it.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.forgot.VerifyPinActivity;

@Module(
    subcomponents = {MainActivityModule_ContributeVerifyPinActivity$app_prodRelease.VerifyPinActivitySubcomponent.class}
)
public abstract class MainActivityModule_ContributeVerifyPinActivity$app_prodRelease {
    private MainActivityModule_ContributeVerifyPinActivity$app_prodRelease() {
    }

    @Binds
    @IntoMap
    @ClassKey(VerifyPinActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivityModule_ContributeVerifyPinActivity$app_prodRelease.VerifyPinActivitySubcomponent.Builder builder);

    // Extending AndroidInjector<VerifyPinActivity> fixes this subcomponent's inject target, so it
    // accepts only VerifyPinActivity and its subtypes.
    @Subcomponent(
        modules = {FragmentBuildersModule.class}
    )
    public interface VerifyPinActivitySubcomponent extends AndroidInjector<VerifyPinActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VerifyPinActivity> {
        }
    }
}
