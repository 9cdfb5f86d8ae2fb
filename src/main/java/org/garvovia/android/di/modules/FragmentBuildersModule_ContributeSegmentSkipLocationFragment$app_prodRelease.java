/*
 * Registers an injector for SegmentSkipLocationFragment. The subcomponent named on the module is
 * reached through its builder, and the abstract binding puts that builder into a map of injector
 * factories keyed by the fragment class.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.camera.segment.fragment.SegmentSkipLocationFragment;

@Module(subcomponents = FragmentBuildersModule_ContributeSegmentSkipLocationFragment$app_prodRelease.SegmentSkipLocationFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeSegmentSkipLocationFragment$app_prodRelease {

  @Subcomponent
  public interface SegmentSkipLocationFragmentSubcomponent extends AndroidInjector<SegmentSkipLocationFragment> {

    /**
     * The builder takes the fragment as its seed instance and builds the subcomponent that fills
     * in the fragment's injected members.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<SegmentSkipLocationFragment> {

    }
  }

  private FragmentBuildersModule_ContributeSegmentSkipLocationFragment$app_prodRelease() {
  }

  @Binds
  @ClassKey(SegmentSkipLocationFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SegmentSkipLocationFragmentSubcomponent.Builder builder);
}
