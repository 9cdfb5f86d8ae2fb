/*
 * Registers TaggingBottomSheet for injection: its subcomponent builder is bound into the
 * injector-factory map under TaggingBottomSheet's class, which is the key looked up when that
 * sheet is injected.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.tagging.TaggingBottomSheet;

@Module(subcomponents = FragmentBuildersModule_ContributeTaggingBottomSheetFragment$app_prodRelease.TaggingBottomSheetSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeTaggingBottomSheetFragment$app_prodRelease {

  @Subcomponent
  public interface TaggingBottomSheetSubcomponent extends AndroidInjector<TaggingBottomSheet> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<TaggingBottomSheet> {

    }
  }

  private FragmentBuildersModule_ContributeTaggingBottomSheetFragment$app_prodRelease() {
  }

  /**
   * The map key is the exact runtime class being injected, so a subclass of TaggingBottomSheet
   * would not match this entry.
   */
  @Binds
  @ClassKey(TaggingBottomSheet.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TaggingBottomSheetSubcomponent.Builder builder);
}
