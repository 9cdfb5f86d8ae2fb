package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.register.FacebookRegisterActivity;

/** Dagger {@link Module}.
 *
 *  Binds the activity's injector to its class.
 *  Android looks up this relationship to inject the activity.
 */
@Module(subcomponents = MainActivityModule_ContributeFacebookRegisterActivity$app_prodRelease
        .FacebookRegisterActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeFacebookRegisterActivity$app_prodRelease {

    /**
     * Private constructor: this abstract module exists only for Dagger to read, never as an
     * object. FacebookRegisterActivity may be keyed only once in the injector map; a second module
     * binding the same class key makes Dagger reject the graph as a duplicate map entry.
     */
    private MainActivityModule_ContributeFacebookRegisterActivity$app_prodRelease() {}

    /** Maps an activity class to a subcomponent to inject it.
     *  Activity must have a companion {@link Subcomponent}.
     *
     * @param factory   Binds the factory for the subcomponent of the activity.
     * @return          The factory for the {@link Subcomponent}.
     */
    @Binds
    @IntoMap
    @ClassKey(FacebookRegisterActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FacebookRegisterActivitySubcomponent.Builder factory);

    /** Subcomponent for the activity.
     *  Declares which module the subcomponent installs.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface FacebookRegisterActivitySubcomponent extends AndroidInjector<FacebookRegisterActivity> {

        /** Builder for subcomponent.
         *  Follows convention of {@link AndroidInjector.Builder} from library.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FacebookRegisterActivity> { }
    }
}
