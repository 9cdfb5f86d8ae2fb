/*
 * Registers SegmentLandUseSelectionActivity for member injection by putting its subcomponent
 * builder into the class-keyed factory map.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.camera.segment.SegmentLandUseSelectionActivity;

@dagger.Module(subcomponents = MainActivityModule_ContributeSegmentLandUseSelectionActivity$app_prodRelease.SegmentLandUseSelectionActivitySubcomponent.class)
public abstract  class MainActivityModule_ContributeSegmentLandUseSelectionActivity$app_prodRelease {
    private MainActivityModule_ContributeSegmentLandUseSelectionActivity$app_prodRelease() {
    }

    /**
     * No modules are installed here. The activity's graph holds the inherited bindings and the
     * activity instance itself, which is seeded when the builder creates the subcomponent.
     */
    @Subcomponent
    public interface SegmentLandUseSelectionActivitySubcomponent extends AndroidInjector<SegmentLandUseSelectionActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SegmentLandUseSelectionActivity> {
        }
    }

    /**
     * A lookup for any class other than exactly SegmentLandUseSelectionActivity misses this entry.
     */
    @Binds
    @IntoMap
    @ClassKey(SegmentLandUseSelectionActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SegmentLandUseSelectionActivitySubcomponent.Builder builder);
}
