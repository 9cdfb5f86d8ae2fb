/*
 * Wires SegmentDetailsCameraActivity into class-keyed injection. Its subcomponent pulls in
 * FragmentBuildersModule, so that module's bindings join the parent's inside this activity's
 * graph.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.camera.segment.SegmentDetailsCameraActivity;

@dagger.Module(subcomponents = MainActivityModule_ContributeSegmentDetailsCameraActivity$app_prodRelease.SegmentDetailsCameraActivitySubcomponent.class)
public abstract  class MainActivityModule_ContributeSegmentDetailsCameraActivity$app_prodRelease {
    private MainActivityModule_ContributeSegmentDetailsCameraActivity$app_prodRelease() {
    }

    @Subcomponent(
            modules = FragmentBuildersModule.class
    )
    public interface SegmentDetailsCameraActivitySubcomponent extends AndroidInjector<SegmentDetailsCameraActivity> {
        /**
         * Dagger implements this abstract builder. Because it inherits the factory interface, it
         * is the object the map binding below hands out.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SegmentDetailsCameraActivity> {
        }
    }

    /**
     * The method needs no body because the builder already is an AndroidInjector.Factory. Dagger
     * simply treats one as the other.
     */
    @Binds
    @IntoMap
    @ClassKey(SegmentDetailsCameraActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SegmentDetailsCameraActivitySubcomponent.Builder builder);
}
