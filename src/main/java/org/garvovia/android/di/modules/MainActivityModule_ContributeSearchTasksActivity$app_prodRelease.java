/*
 * Registers SearchTasksActivity for injection. When injection is requested for one, the dispatcher
 * looks up this builder by the instance's class and builds a fresh subcomponent for it.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.profile.tasks.SearchTasksActivity;

@dagger.Module(subcomponents = MainActivityModule_ContributeSearchTasksActivity$app_prodRelease.SearchTasksActivitySubcomponent.class)
public abstract  class MainActivityModule_ContributeSearchTasksActivity$app_prodRelease {
    private MainActivityModule_ContributeSearchTasksActivity$app_prodRelease() {
    }

    /**
     * This is a bare subcomponent. Any binding the activity's injected fields need must come from
     * the parent graph, or the Dagger build fails.
     */
    @Subcomponent
    public interface SearchTasksActivitySubcomponent extends AndroidInjector<SearchTasksActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SearchTasksActivity> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(SearchTasksActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchTasksActivitySubcomponent.Builder builder);
}
