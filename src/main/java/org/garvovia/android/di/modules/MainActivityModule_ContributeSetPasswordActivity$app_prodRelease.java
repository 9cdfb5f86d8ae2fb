/*
 * Provides the injector for SetPasswordActivity. The builder is stored under the activity's class,
 * and each lookup creates a subcomponent with the FragmentBuildersModule bindings for that
 * instance.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.forgot.SetPasswordActivity;

@dagger.Module(subcomponents = MainActivityModule_ContributeSetPasswordActivity$app_prodRelease.SetPasswordActivitySubcomponent.class)
public abstract  class MainActivityModule_ContributeSetPasswordActivity$app_prodRelease {
    /**
     * The class is abstract and its constructor is private, so nothing can instantiate this
     * holder. Dagger reads its annotations instead.
     */
    private MainActivityModule_ContributeSetPasswordActivity$app_prodRelease() {
    }

    @Subcomponent(
            modules = FragmentBuildersModule.class
    )
    public interface SetPasswordActivitySubcomponent extends AndroidInjector<SetPasswordActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SetPasswordActivity> {
        }
    }

    /**
     * A second entry with the SetPasswordActivity key anywhere in the same graph would be rejected
     * as a duplicate map key.
     */
    @Binds
    @IntoMap
    @ClassKey(SetPasswordActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SetPasswordActivitySubcomponent.Builder builder);
}
