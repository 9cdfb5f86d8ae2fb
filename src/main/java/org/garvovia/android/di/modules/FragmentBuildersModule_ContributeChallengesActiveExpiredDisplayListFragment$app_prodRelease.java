/*
 * Declares the subcomponent that injects ChallengesActiveExpiredDisplayListFragment and adds its
 * builder to the class-keyed map of injector factories, so an injection request for that fragment
 * class resolves to this subcomponent.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.challenge.ChallengesActiveExpiredDisplayListFragment;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeChallengesActiveExpiredDisplayListFragment$app_prodRelease.ChallengesActiveExpiredDisplayListFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeChallengesActiveExpiredDisplayListFragment$app_prodRelease {
  private FragmentBuildersModule_ContributeChallengesActiveExpiredDisplayListFragment$app_prodRelease() {}

  /**
   * Each call through the bound factory builds a separate subcomponent for the fragment instance
   * being injected.
   */
  @Binds
  @IntoMap
  @ClassKey(ChallengesActiveExpiredDisplayListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChallengesActiveExpiredDisplayListFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ChallengesActiveExpiredDisplayListFragmentSubcomponent extends AndroidInjector<ChallengesActiveExpiredDisplayListFragment> {
    /**
     * Empty because AndroidInjector.Builder already supplies the seed and build methods.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChallengesActiveExpiredDisplayListFragment> {
    }
  }
}
