/*
 * Lets CampaignDetailActivity be injected through a subcomponent whose builder is stored under the
 * activity's class key in the injector-factory map.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.challenge.CampaignDetailActivity;

@Module(subcomponents = MainActivityModule_ContributeCampaignDetailActivity$app_prodRelease.CampaignDetailActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeCampaignDetailActivity$app_prodRelease {

  /**
   * Unlike the subcomponents that install FragmentBuildersModule, this one installs no modules, so
   * its graph holds no fragment injector bindings of its own and the activity's members resolve
   * from the parent graph.
   */
  @Subcomponent
  public interface CampaignDetailActivitySubcomponent extends AndroidInjector<CampaignDetailActivity> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CampaignDetailActivity> {

    }
  }

  private MainActivityModule_ContributeCampaignDetailActivity$app_prodRelease() {
  }

  @Binds
  @ClassKey(CampaignDetailActivity.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CampaignDetailActivitySubcomponent.Builder builder);
}
