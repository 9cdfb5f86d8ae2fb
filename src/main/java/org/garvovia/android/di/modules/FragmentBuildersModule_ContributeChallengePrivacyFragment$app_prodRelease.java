/*
 * Wires injection for ChallengePrivacyFragment by declaring a subcomponent that injects it and
 * contributing that subcomponent's builder to a class-keyed injector map.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.challengeBuilder.createChallenge.ChallengePrivacyFragment;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeChallengePrivacyFragment$app_prodRelease.ChallengePrivacyFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeChallengePrivacyFragment$app_prodRelease {
  private FragmentBuildersModule_ContributeChallengePrivacyFragment$app_prodRelease() {}

  @Binds
  @IntoMap
  @ClassKey(ChallengePrivacyFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChallengePrivacyFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ChallengePrivacyFragmentSubcomponent extends AndroidInjector<ChallengePrivacyFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChallengePrivacyFragment> {
    }
  }
}
