package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.crop.CropActivity;

/** Dagger {@link Module}.
 *
 *  Binds the activity's injector to its class.
 *  Android looks up this relationship to inject the activity.
 */
@Module(subcomponents = MainActivityModule_ContributeCropActivity$app_prodRelease
        .CropActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeCropActivity$app_prodRelease {

    /**
     * This module is never instantiated: its only binding is abstract, and the private constructor
     * prevents creation or subclassing. Each CropActivity injection builds a fresh subcomponent
     * installing FragmentBuildersModule, so those bindings are scoped to that activity instance
     * rather than shared across activities.
     */
    private MainActivityModule_ContributeCropActivity$app_prodRelease() {}

    /** Maps an activity class to a subcomponent to inject it.
     *  Activity must have a companion {@link Subcomponent}.
     *
     * @param factory   Binds the factory for the subcomponent of the activity.
     * @return          The factory for the {@link Subcomponent}.
     */
    @Binds
    @IntoMap
    @ClassKey(CropActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CropActivitySubcomponent.Builder factory);

    /** Subcomponent for the activity.
     *  Declares which module the subcomponent installs.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface CropActivitySubcomponent extends AndroidInjector<CropActivity> {

        /** Builder for subcomponent.
         *  Follows convention of {@link AndroidInjector.Builder} from library.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CropActivity> { }
    }
}
