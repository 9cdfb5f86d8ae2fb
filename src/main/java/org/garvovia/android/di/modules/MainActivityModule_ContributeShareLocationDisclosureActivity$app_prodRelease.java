/*
 * Registers ShareLocationDisclosureActivity for class-keyed injection. A map entry under its class
 * leads to a builder, and that builder produces a subcomponent whose graph also holds the
 * FragmentBuildersModule bindings.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.shareLocation.ShareLocationDisclosureActivity;

@dagger.Module(subcomponents = MainActivityModule_ContributeShareLocationDisclosureActivity$app_prodRelease.ShareLocationDisclosureActivitySubcomponent.class)
public abstract  class MainActivityModule_ContributeShareLocationDisclosureActivity$app_prodRelease {
    private MainActivityModule_ContributeShareLocationDisclosureActivity$app_prodRelease() {
    }

    /**
     * Every injection request for this activity builds a fresh subcomponent. Bindings without a
     * scope are therefore created anew for each activity instance.
     */
    @Subcomponent(
            modules = FragmentBuildersModule.class
    )
    public interface ShareLocationDisclosureActivitySubcomponent extends AndroidInjector<ShareLocationDisclosureActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ShareLocationDisclosureActivity> {
        }
    }

    /**
     * The entry matches only instances whose runtime class is exactly
     * ShareLocationDisclosureActivity. Any other class needs its own entry.
     */
    @Binds
    @IntoMap
    @ClassKey(ShareLocationDisclosureActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ShareLocationDisclosureActivitySubcomponent.Builder builder);
}
