/*
 * Hooks SettingActivity into class-keyed injection through a child subcomponent that installs
 * FragmentBuildersModule.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.setting.SettingActivity;

@dagger.Module(subcomponents = MainActivityModule_ContributeSettingActivity$app_prodRelease.SettingActivitySubcomponent.class)
public abstract  class MainActivityModule_ContributeSettingActivity$app_prodRelease {
    private MainActivityModule_ContributeSettingActivity$app_prodRelease() {
    }

    @Subcomponent(
            modules = FragmentBuildersModule.class
    )
    public interface SettingActivitySubcomponent extends AndroidInjector<SettingActivity> {
        /**
         * The builder inherits create(instance) from AndroidInjector.Builder, which seeds the
         * activity and then builds. This makes the activity itself bindable inside its own graph.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SettingActivity> {
        }
    }

    /**
     * The Factory<?> return type matches the shared map's value type. That lets this entry sit
     * beside the builders for other activities.
     */
    @Binds
    @IntoMap
    @ClassKey(SettingActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingActivitySubcomponent.Builder builder);
}
