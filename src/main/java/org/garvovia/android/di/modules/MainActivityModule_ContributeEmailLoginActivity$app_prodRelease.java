package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.login.EmailLoginActivity;

/** Dagger {@link Module}.
 *
 *  Binds the activity's injector to its class.
 *  Android looks up this relationship to inject the activity.
 */
@Module(subcomponents = MainActivityModule_ContributeEmailLoginActivity$app_prodRelease
        .EmailLoginActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeEmailLoginActivity$app_prodRelease {

    /**
     * No instance is required, since Dagger implements the abstract binding, so the private
     * constructor blocks instantiation and subclassing. The parent component must include this
     * module; otherwise EmailLoginActivity has no injector factory in the map and injecting it
     * fails at runtime.
     */
    private MainActivityModule_ContributeEmailLoginActivity$app_prodRelease() {}

    /** Maps an activity class to a subcomponent to inject it.
     *  Activity must have a companion {@link Subcomponent}.
     *
     * @param factory   Binds the factory for the subcomponent of the activity.
     * @return          The factory for the {@link Subcomponent}.
     */
    @Binds
    @IntoMap
    @ClassKey(EmailLoginActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EmailLoginActivitySubcomponent.Builder factory);

    /** Subcomponent for the activity.
     *  Declares which module the subcomponent installs.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface EmailLoginActivitySubcomponent extends AndroidInjector<EmailLoginActivity> {

        /** Builder for subcomponent.
         *  Follows convention of {@link AndroidInjector.Builder} from library.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EmailLoginActivity> { }
    }
}
