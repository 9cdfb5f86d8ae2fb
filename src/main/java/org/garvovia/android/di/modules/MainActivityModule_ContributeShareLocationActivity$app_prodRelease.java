/*
 * Makes ShareLocationActivity injectable. Its subcomponent builder is filed in the class-keyed
 * factory map, and the subcomponent includes FragmentBuildersModule alongside the parent's
 * bindings.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.shareLocation.ShareLocationActivity;

@dagger.Module(subcomponents = MainActivityModule_ContributeShareLocationActivity$app_prodRelease.ShareLocationActivitySubcomponent.class)
public abstract  class MainActivityModule_ContributeShareLocationActivity$app_prodRelease {
    private MainActivityModule_ContributeShareLocationActivity$app_prodRelease() {
    }

    /**
     * The subcomponent extends AndroidInjector<ShareLocationActivity>, so its single job is
     * inject(instance), which fills the activity's injected members from this graph.
     */
    @Subcomponent(
            modules = FragmentBuildersModule.class
    )
    public interface ShareLocationActivitySubcomponent extends AndroidInjector<ShareLocationActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ShareLocationActivity> {
        }
    }

    /**
     * Dagger reads this declaration without calling it and files the builder under
     * ShareLocationActivity.class.
     */
    @Binds
    @IntoMap
    @ClassKey(ShareLocationActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ShareLocationActivitySubcomponent.Builder builder);
}
