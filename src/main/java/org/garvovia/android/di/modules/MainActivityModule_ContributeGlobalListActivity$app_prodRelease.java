package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.challenge.GlobalListActivity;

/** Dagger {@link Module}.
 *
 *  Binds the activity's injector to its class.
 *  Android looks up this relationship to inject the activity.
 */
@Module(subcomponents = MainActivityModule_ContributeGlobalListActivity$app_prodRelease
        .GlobalListActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeGlobalListActivity$app_prodRelease {

    /**
     * This abstract module cannot be instantiated or subclassed because of the private
     * constructor, and Dagger needs no instance. If the parent component omits this module,
     * GlobalListActivity has no injector factory bound in the map and injecting it fails at
     * runtime.
     */
    private MainActivityModule_ContributeGlobalListActivity$app_prodRelease() {}

    /** Maps an activity class to a subcomponent to inject it.
     *  Activity must have a companion {@link Subcomponent}.
     *
     * @param factory   Binds the factory for the subcomponent of the activity.
     * @return          The factory for the {@link Subcomponent}.
     */
    @Binds
    @IntoMap
    @ClassKey(GlobalListActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GlobalListActivitySubcomponent.Builder factory);

    /** Subcomponent for the activity.
     *  Declares which module the subcomponent installs.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface GlobalListActivitySubcomponent extends AndroidInjector<GlobalListActivity> {

        /** Builder for subcomponent.
         *  Follows convention of {@link AndroidInjector.Builder} from library.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<GlobalListActivity> { }
    }
}
