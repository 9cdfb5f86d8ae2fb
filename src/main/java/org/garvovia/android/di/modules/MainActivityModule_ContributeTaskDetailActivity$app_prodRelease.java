/*
 * Registers how TaskDetailActivity gets injected through dagger.android. The builder of a nested
 * subcomponent is bound into a map keyed by the activity class. When that activity asks to be
 * injected, the entry is looked up and the subcomponent is built for it.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.profile.tasks.TaskDetailActivity;

@Module(
    subcomponents = {MainActivityModule_ContributeTaskDetailActivity$app_prodRelease.TaskDetailActivitySubcomponent.class}
)
public abstract class MainActivityModule_ContributeTaskDetailActivity$app_prodRelease {
    private MainActivityModule_ContributeTaskDetailActivity$app_prodRelease() {
    }

    // Binding the builder is valid because AndroidInjector.Builder implements
    // AndroidInjector.Factory. Class keys must be unique within the map, so a second entry for
    // TaskDetailActivity is rejected.
    @Binds
    @IntoMap
    @ClassKey(TaskDetailActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivityModule_ContributeTaskDetailActivity$app_prodRelease.TaskDetailActivitySubcomponent.Builder builder);

    @Subcomponent(
        modules = {FragmentBuildersModule.class}
    )
    public interface TaskDetailActivitySubcomponent extends AndroidInjector<TaskDetailActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TaskDetailActivity> {
        }
    }
}
