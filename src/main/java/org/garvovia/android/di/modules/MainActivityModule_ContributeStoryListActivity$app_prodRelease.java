/*
 * Registers StoryListActivity for member injection through a builder stored under its class in the
 * factory map.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.community.StoryListActivity;

@dagger.Module(subcomponents = MainActivityModule_ContributeStoryListActivity$app_prodRelease.StoryListActivitySubcomponent.class)
public abstract  class MainActivityModule_ContributeStoryListActivity$app_prodRelease {
    private MainActivityModule_ContributeStoryListActivity$app_prodRelease() {
    }

    /**
     * The subcomponent lists no modules, so injected fields can draw only on the parent's bindings
     * and the seeded activity.
     */
    @Subcomponent
    public interface StoryListActivitySubcomponent extends AndroidInjector<StoryListActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<StoryListActivity> {
        }
    }

    /**
     * The builder is bound as a wildcard factory so that it fits the shared class-keyed map.
     */
    @Binds
    @IntoMap
    @ClassKey(StoryListActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StoryListActivitySubcomponent.Builder builder);
}
