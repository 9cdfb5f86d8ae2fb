/*
 * Registers CampaignListingActivity for injection: the subcomponent named on the module is reached
 * through its builder, which is bound as the injector factory under the activity's class.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.challengeBuilder.CampaignListingActivity;

@Module(subcomponents = MainActivityModule_ContributeCampaignListingActivity$app_prodRelease.CampaignListingActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeCampaignListingActivity$app_prodRelease {

  /**
   * The subcomponent installs FragmentBuildersModule, adding its fragment injector bindings to
   * this activity's graph.
   */
  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface CampaignListingActivitySubcomponent extends AndroidInjector<CampaignListingActivity> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CampaignListingActivity> {

    }
  }

  private MainActivityModule_ContributeCampaignListingActivity$app_prodRelease() {
  }

  /**
   * Binding the builder rather than a subcomponent lets a fresh subcomponent be built for each
   * activity instance.
   */
  @Binds
  @ClassKey(CampaignListingActivity.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CampaignListingActivitySubcomponent.Builder builder);
}
