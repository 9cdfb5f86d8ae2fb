/*
 * Lets SegmentNotesActivity be injected through its own subcomponent. The class-keyed dispatcher
 * reaches that subcomponent through the builder bound below.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.camera.segment.SegmentNotesActivity;

@dagger.Module(subcomponents = MainActivityModule_ContributeSegmentNotesActivity$app_prodRelease.SegmentNotesActivitySubcomponent.class)
public abstract  class MainActivityModule_ContributeSegmentNotesActivity$app_prodRelease {
    private MainActivityModule_ContributeSegmentNotesActivity$app_prodRelease() {
    }

    /**
     * FragmentBuildersModule is installed here, so its bindings become part of every graph built
     * for this activity.
     */
    @Subcomponent(
            modules = FragmentBuildersModule.class
    )
    public interface SegmentNotesActivitySubcomponent extends AndroidInjector<SegmentNotesActivity> {
        /**
         * Each create call on the builder yields a new subcomponent tied to that single activity
         * instance.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SegmentNotesActivity> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(SegmentNotesActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SegmentNotesActivitySubcomponent.Builder builder);
}
