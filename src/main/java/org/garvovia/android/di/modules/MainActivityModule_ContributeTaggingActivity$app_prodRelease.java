/*
 * Hooks TaggingActivity into class-keyed injection. Its builder is stored in the factory map, and
 * the subcomponent it creates also installs FragmentBuildersModule.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.tagging.TaggingActivity;

@dagger.Module(subcomponents = MainActivityModule_ContributeTaggingActivity$app_prodRelease.TaggingActivitySubcomponent.class)
public abstract  class MainActivityModule_ContributeTaggingActivity$app_prodRelease {
    private MainActivityModule_ContributeTaggingActivity$app_prodRelease() {
    }

    @Subcomponent(
            modules = FragmentBuildersModule.class
    )
    public interface TaggingActivitySubcomponent extends AndroidInjector<TaggingActivity> {
        /**
         * Dagger supplies this builder. Through create(instance), it seeds the TaggingActivity and
         * then builds the subcomponent for that one instance.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TaggingActivity> {
        }
    }

    /**
     * Dagger only reads this signature. It places the builder in the map under
     * TaggingActivity.class, so subclasses of that activity do not match.
     */
    @Binds
    @IntoMap
    @ClassKey(TaggingActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TaggingActivitySubcomponent.Builder builder);
}
