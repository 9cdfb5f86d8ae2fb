/*
 * Registers SegmentSubLandUseSelectionActivity with the class-keyed injector map. The subcomponent
 * behind the entry declares no modules of its own.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.camera.segment.SegmentSubLandUseSelectionActivity;

@dagger.Module(subcomponents = MainActivityModule_ContributeSegmentSubLandUseSelectionActivity$app_prodRelease.SegmentSubLandUseSelectionActivitySubcomponent.class)
public abstract  class MainActivityModule_ContributeSegmentSubLandUseSelectionActivity$app_prodRelease {
    private MainActivityModule_ContributeSegmentSubLandUseSelectionActivity$app_prodRelease() {
    }

    /**
     * Without modules, the graph has only the parent's bindings plus the seeded activity. Any
     * field the activity injects therefore needs a binding from the parent, or the Dagger build
     * stops.
     */
    @Subcomponent
    public interface SegmentSubLandUseSelectionActivitySubcomponent extends AndroidInjector<SegmentSubLandUseSelectionActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SegmentSubLandUseSelectionActivity> {
        }
    }

    /**
     * Dagger never calls this method. The signature alone tells it to store the builder as the map
     * value for this class.
     */
    @Binds
    @IntoMap
    @ClassKey(SegmentSubLandUseSelectionActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SegmentSubLandUseSelectionActivitySubcomponent.Builder builder);
}
