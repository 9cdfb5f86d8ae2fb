/*
 * Provides the injector for SearchStoryActivity through a builder stored in the class-keyed
 * factory map.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.community.SearchStoryActivity;

@dagger.Module(subcomponents = MainActivityModule_ContributeSearchStoryActivity$app_prodRelease.SearchStoryActivitySubcomponent.class)
public abstract  class MainActivityModule_ContributeSearchStoryActivity$app_prodRelease {
    private MainActivityModule_ContributeSearchStoryActivity$app_prodRelease() {
    }

    /**
     * No modules are listed here. The graph therefore offers only the parent component's bindings
     * plus the seeded activity, with nothing from FragmentBuildersModule.
     */
    @Subcomponent
    public interface SearchStoryActivitySubcomponent extends AndroidInjector<SearchStoryActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SearchStoryActivity> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(SearchStoryActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchStoryActivitySubcomponent.Builder builder);
}
