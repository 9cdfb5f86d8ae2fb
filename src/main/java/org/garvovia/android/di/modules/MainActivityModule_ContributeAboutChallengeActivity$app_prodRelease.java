/*
 * Registers AboutChallengeActivity for injection through its own subcomponent, whose builder is
 * bound into the class-keyed map of activity injector factories.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.challenge.AboutChallengeActivity;

@Module(subcomponents = MainActivityModule_ContributeAboutChallengeActivity$app_prodRelease.AboutChallengeActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeAboutChallengeActivity$app_prodRelease {

  /**
   * Installing FragmentBuildersModule here makes its fragment injector bindings part of this
   * activity's subcomponent graph, alongside what the parent graph provides.
   */
  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface AboutChallengeActivitySubcomponent extends AndroidInjector<AboutChallengeActivity> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<AboutChallengeActivity> {

    }
  }

  private MainActivityModule_ContributeAboutChallengeActivity$app_prodRelease() {
  }

  @Binds
  @ClassKey(AboutChallengeActivity.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AboutChallengeActivitySubcomponent.Builder builder);
}
