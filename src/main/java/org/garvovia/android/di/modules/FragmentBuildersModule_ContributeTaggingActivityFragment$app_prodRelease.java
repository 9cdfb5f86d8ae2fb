/*
 * Lets TaggingActivityFragment be member-injected through a subcomponent of its own; the
 * subcomponent's builder is bound as the injector factory under the fragment's class key.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.tagging.TaggingActivityFragment;

@Module(subcomponents = FragmentBuildersModule_ContributeTaggingActivityFragment$app_prodRelease.TaggingActivityFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeTaggingActivityFragment$app_prodRelease {

  @Subcomponent
  public interface TaggingActivityFragmentSubcomponent extends AndroidInjector<TaggingActivityFragment> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<TaggingActivityFragment> {

    }
  }

  /**
   * The private constructor keeps the module from being instantiated; the module only holds an
   * abstract binding, so Dagger needs no instance of it.
   */
  private FragmentBuildersModule_ContributeTaggingActivityFragment$app_prodRelease() {
  }

  @Binds
  @ClassKey(TaggingActivityFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TaggingActivityFragmentSubcomponent.Builder builder);
}
