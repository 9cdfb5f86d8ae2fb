/*
 * Makes TasksFragment injectable: the builder of the subcomponent named in the module annotation
 * is bound as the injector factory stored under the TasksFragment class key.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.profile.tasks.TasksFragment;

@Module(subcomponents = FragmentBuildersModule_ContributeTasksFragment$app_prodRelease.TasksFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeTasksFragment$app_prodRelease {

  @Subcomponent
  public interface TasksFragmentSubcomponent extends AndroidInjector<TasksFragment> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<TasksFragment> {

    }
  }

  /**
   * Not meant to be constructed; Dagger uses only the abstract binding and the subcomponent
   * declaration of this module.
   */
  private FragmentBuildersModule_ContributeTasksFragment$app_prodRelease() {
  }

  @Binds
  @ClassKey(TasksFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TasksFragmentSubcomponent.Builder builder);
}
