/*
 * Adds ChallengesFragment to the injector map: the module names a subcomponent for it, and the
 * abstract binding below maps the fragment's class to that subcomponent's builder.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.challenge.ChallengesFragment;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeChallengesFragment$app_prodRelease.ChallengesFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeChallengesFragment$app_prodRelease {
  private FragmentBuildersModule_ContributeChallengesFragment$app_prodRelease() {}

  @Binds
  @IntoMap
  @ClassKey(ChallengesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChallengesFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ChallengesFragmentSubcomponent extends AndroidInjector<ChallengesFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChallengesFragment> {
    }
  }
}
