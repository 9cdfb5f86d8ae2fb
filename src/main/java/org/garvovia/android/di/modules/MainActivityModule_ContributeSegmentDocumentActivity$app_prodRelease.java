/*
 * Gives SegmentDocumentActivity an injector. A map entry keyed by its class points to a builder,
 * and that builder creates a subcomponent that includes the FragmentBuildersModule bindings.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.camera.segment.SegmentDocumentActivity;

@dagger.Module(subcomponents = MainActivityModule_ContributeSegmentDocumentActivity$app_prodRelease.SegmentDocumentActivitySubcomponent.class)
public abstract  class MainActivityModule_ContributeSegmentDocumentActivity$app_prodRelease {
    /**
     * Only Dagger uses this type, and only through its annotations. The private constructor blocks
     * any instances.
     */
    private MainActivityModule_ContributeSegmentDocumentActivity$app_prodRelease() {
    }

    @Subcomponent(
            modules = FragmentBuildersModule.class
    )
    public interface SegmentDocumentActivitySubcomponent extends AndroidInjector<SegmentDocumentActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SegmentDocumentActivity> {
        }
    }

    /**
     * The wildcard factory type lets builders for different activities share one map value type,
     * Map<Class<?>, AndroidInjector.Factory<?>>.
     */
    @Binds
    @IntoMap
    @ClassKey(SegmentDocumentActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SegmentDocumentActivitySubcomponent.Builder builder);
}
