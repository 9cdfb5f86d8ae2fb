/*
 * Makes ChallengeBuilderActivity injectable by binding its subcomponent builder into the map of
 * injector factories under the activity's class key.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.challengeBuilder.createChallenge.ChallengeBuilderActivity;

@Module(subcomponents = MainActivityModule_ContributeChallengeBuilderActivity$app_prodRelease.ChallengeBuilderActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeChallengeBuilderActivity$app_prodRelease {

  /**
   * FragmentBuildersModule is installed in this subcomponent, so its fragment injector bindings
   * live in the activity's graph. The activity itself is seeded into the builder before build.
   */
  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface ChallengeBuilderActivitySubcomponent extends AndroidInjector<ChallengeBuilderActivity> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<ChallengeBuilderActivity> {

    }
  }

  private MainActivityModule_ContributeChallengeBuilderActivity$app_prodRelease() {
  }

  @Binds
  @ClassKey(ChallengeBuilderActivity.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChallengeBuilderActivitySubcomponent.Builder builder);
}
