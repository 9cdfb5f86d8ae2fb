package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.forgot.ForgotActivity;

/** Dagger {@link Module}.
 *
 *  Binds the activity's injector to its class.
 *  Android looks up this relationship to inject the activity.
 */
@Module(subcomponents = MainActivityModule_ContributeForgotActivity$app_prodRelease
        .ForgotActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeForgotActivity$app_prodRelease {

    /**
     * Dagger never creates this module, since its only binding is abstract; the private
     * constructor forbids that too. Each ForgotActivity injection builds its own subcomponent with
     * FragmentBuildersModule installed, so those bindings stay within that activity and are not
     * shared.
     */
    private MainActivityModule_ContributeForgotActivity$app_prodRelease() {}

    /** Maps an activity class to a subcomponent to inject it.
     *  Activity must have a companion {@link Subcomponent}.
     *
     * @param factory   Binds the factory for the subcomponent of the activity.
     * @return          The factory for the {@link Subcomponent}.
     */
    @Binds
    @IntoMap
    @ClassKey(ForgotActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ForgotActivitySubcomponent.Builder factory);

    /** Subcomponent for the activity.
     *  Declares which module the subcomponent installs.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface ForgotActivitySubcomponent extends AndroidInjector<ForgotActivity> {

        /** Builder for subcomponent.
         *  Follows convention of {@link AndroidInjector.Builder} from library.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ForgotActivity> { }
    }
}
