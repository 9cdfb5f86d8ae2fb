/*
 * Supplies the injector for TasksActivity. A map entry keyed by that class holds the builder of a
 * subcomponent, and that subcomponent creates and injects the TasksActivity instance handed to it.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.profile.tasks.TasksActivity;

@Module(
    subcomponents = {MainActivityModule_ContributeTasksActivity$app_prodRelease.TasksActivitySubcomponent.class}
)
public abstract class MainActivityModule_ContributeTasksActivity$app_prodRelease {
    private MainActivityModule_ContributeTasksActivity$app_prodRelease() {
    }

    @Binds
    @IntoMap
    @ClassKey(TasksActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivityModule_ContributeTasksActivity$app_prodRelease.TasksActivitySubcomponent.Builder builder);

    // Because FragmentBuildersModule is listed here, its bindings are resolved inside this
    // activity's subcomponent, which can also use every binding of its parent component.
    @Subcomponent(
        modules = {FragmentBuildersModule.class}
    )
    public interface TasksActivitySubcomponent extends AndroidInjector<TasksActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TasksActivity> {
        }
    }
}
