/*
 * Binds the injector factory for SegmentDetailsActivity into the class-keyed map. The subcomponent
 * behind it also installs FragmentBuildersModule.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.camera.segment.SegmentDetailsActivity;

@dagger.Module(subcomponents = MainActivityModule_ContributeSegmentStartDetailsActivity$app_prodRelease.SegmentDetailsActivitySubcomponent.class)
public abstract  class MainActivityModule_ContributeSegmentStartDetailsActivity$app_prodRelease {
    private MainActivityModule_ContributeSegmentStartDetailsActivity$app_prodRelease() {
    }

    @Subcomponent(
            modules = FragmentBuildersModule.class
    )
    public interface SegmentDetailsActivitySubcomponent extends AndroidInjector<SegmentDetailsActivity> {
        /**
         * Dagger supplies this abstract builder's implementation. That includes the seedInstance
         * and build steps, which create(instance) runs in that order.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SegmentDetailsActivity> {
        }
    }

    /**
     * Lookup uses the exact runtime class, so SegmentDetailsActivity instances reach this builder
     * but subclasses of it do not.
     */
    @Binds
    @IntoMap
    @ClassKey(SegmentDetailsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SegmentDetailsActivitySubcomponent.Builder builder);
}
