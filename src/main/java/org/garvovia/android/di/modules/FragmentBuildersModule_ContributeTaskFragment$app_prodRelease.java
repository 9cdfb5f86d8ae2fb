/*
 * Registers TaskFragment in the injector-factory map under its class. This module's subcomponent
 * builder is the factory, building a subcomponent for each fragment instance.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.profile.tasks.TaskFragment;

@Module(subcomponents = FragmentBuildersModule_ContributeTaskFragment$app_prodRelease.TaskFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeTaskFragment$app_prodRelease {

  @Subcomponent
  public interface TaskFragmentSubcomponent extends AndroidInjector<TaskFragment> {

    /**
     * Extending AndroidInjector.Builder makes this builder an AndroidInjector.Factory, which is
     * what lets the binding below accept it as the map value.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<TaskFragment> {

    }
  }

  private FragmentBuildersModule_ContributeTaskFragment$app_prodRelease() {
  }

  @Binds
  @ClassKey(TaskFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TaskFragmentSubcomponent.Builder builder);
}
