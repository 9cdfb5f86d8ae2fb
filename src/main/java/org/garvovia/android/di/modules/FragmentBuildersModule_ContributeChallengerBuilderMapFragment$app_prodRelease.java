/*
 * Gives ChallengerBuilderMapFragment its own injecting subcomponent and publishes that
 * subcomponent's builder in the injector factory map under the fragment's class.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.challengeBuilder.ChallengerBuilderMapFragment;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeChallengerBuilderMapFragment$app_prodRelease.ChallengerBuilderMapFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeChallengerBuilderMapFragment$app_prodRelease {
  private FragmentBuildersModule_ContributeChallengerBuilderMapFragment$app_prodRelease() {}

  /**
   * Binding the builder as AndroidInjector.Factory is what lets a class-based lookup for this
   * fragment find and create its subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(ChallengerBuilderMapFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChallengerBuilderMapFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ChallengerBuilderMapFragmentSubcomponent extends AndroidInjector<ChallengerBuilderMapFragment> {
    /**
     * Takes the fragment as its seed instance before build, as AndroidInjector.Builder requires.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChallengerBuilderMapFragment> {
    }
  }
}
