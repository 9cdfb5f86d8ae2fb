/*
 * Adds SegmentWarningSafetyFragment to the class-keyed map of injector factories. Injecting that
 * fragment finds this module's subcomponent builder, which builds a subcomponent seeded with the
 * fragment.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.camera.segment.fragment.SegmentWarningSafetyFragment;

@Module(subcomponents = FragmentBuildersModule_ContributeSegmentWarningSafetyFragment$app_prodRelease.SegmentWarningSafetyFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeSegmentWarningSafetyFragment$app_prodRelease {

  @Subcomponent
  public interface SegmentWarningSafetyFragmentSubcomponent extends AndroidInjector<SegmentWarningSafetyFragment> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<SegmentWarningSafetyFragment> {

    }
  }

  private FragmentBuildersModule_ContributeSegmentWarningSafetyFragment$app_prodRelease() {
  }

  /**
   * Another entry with the same class key in this map is a Dagger error at build time, so this
   * fragment class can be registered here only once.
   */
  @Binds
  @ClassKey(SegmentWarningSafetyFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SegmentWarningSafetyFragmentSubcomponent.Builder builder);
}
