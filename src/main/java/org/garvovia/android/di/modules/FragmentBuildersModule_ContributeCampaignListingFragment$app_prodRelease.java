/*
 * Registers a child injector for CampaignListingFragment. The module declares its subcomponent,
 * and the binding below adds that subcomponent's builder to a map keyed by the fragment class.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.challengeBuilder.CampaignListingFragment;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeCampaignListingFragment$app_prodRelease.CampaignListingFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeCampaignListingFragment$app_prodRelease {
  private FragmentBuildersModule_ContributeCampaignListingFragment$app_prodRelease() {}

  /**
   * The builder is bound as the map's AndroidInjector.Factory, so looking up
   * CampaignListingFragment.class yields a factory that creates the subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(CampaignListingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CampaignListingFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface CampaignListingFragmentSubcomponent extends AndroidInjector<CampaignListingFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CampaignListingFragment> {
    }
  }
}
