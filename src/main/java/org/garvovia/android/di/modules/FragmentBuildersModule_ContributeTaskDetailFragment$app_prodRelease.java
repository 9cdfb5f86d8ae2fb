/*
 * Binds a subcomponent builder for TaskDetailFragment into the class-keyed map of injector
 * factories, so the fragment is injected through a subcomponent created for that fragment
 * instance.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.profile.tasks.TaskDetailFragment;

@Module(subcomponents = FragmentBuildersModule_ContributeTaskDetailFragment$app_prodRelease.TaskDetailFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeTaskDetailFragment$app_prodRelease {

  /**
   * The subcomponent adds no modules of its own, so the fragment's dependencies must resolve from
   * the parent graph.
   */
  @Subcomponent
  public interface TaskDetailFragmentSubcomponent extends AndroidInjector<TaskDetailFragment> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<TaskDetailFragment> {

    }
  }

  private FragmentBuildersModule_ContributeTaskDetailFragment$app_prodRelease() {
  }

  @Binds
  @ClassKey(TaskDetailFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TaskDetailFragmentSubcomponent.Builder builder);
}
