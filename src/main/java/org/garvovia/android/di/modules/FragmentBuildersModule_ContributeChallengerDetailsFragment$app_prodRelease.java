/*
 * Connects DetailsFragment to dependency injection: the module lists a subcomponent for it, and
 * its builder is contributed to the map of injector factories keyed by class.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.challengeBuilder.createChallenge.DetailsFragment;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeChallengerDetailsFragment$app_prodRelease.DetailsFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeChallengerDetailsFragment$app_prodRelease {
  private FragmentBuildersModule_ContributeChallengerDetailsFragment$app_prodRelease() {}

  /**
   * The map entry's key is DetailsFragment.class, and its value is this subcomponent's builder
   * acting as the factory.
   */
  @Binds
  @IntoMap
  @ClassKey(DetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DetailsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface DetailsFragmentSubcomponent extends AndroidInjector<DetailsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DetailsFragment> {
    }
  }
}
