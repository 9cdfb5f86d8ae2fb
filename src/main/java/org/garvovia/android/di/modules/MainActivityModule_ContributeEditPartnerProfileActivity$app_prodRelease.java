package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.partner.EditPartnerProfileActivity;

/** Dagger {@link Module}.
 *
 *  Binds the activity's injector to its class.
 *  Android looks up this relationship to inject the activity.
 */
@Module(subcomponents = MainActivityModule_ContributeEditPartnerProfileActivity$app_prodRelease
        .EditPartnerProfileActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeEditPartnerProfileActivity$app_prodRelease {

    /**
     * Dagger needs no instance of this abstract module, and the private constructor enforces that.
     * This subcomponent installs no modules, so EditPartnerProfileActivity can be injected only
     * with bindings already available from the parent component; anything from
     * FragmentBuildersModule is unavailable here unless a module is added.
     */
    private MainActivityModule_ContributeEditPartnerProfileActivity$app_prodRelease() {}

    /** Maps an activity class to a subcomponent to inject it.
     *  Activity must have a companion {@link Subcomponent}.
     *
     * @param factory   Binds the factory for the subcomponent of the activity.
     * @return          The factory for the {@link Subcomponent}.
     */
    @Binds
    @IntoMap
    @ClassKey(EditPartnerProfileActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditPartnerProfileActivitySubcomponent.Builder factory);

    /** Subcomponent for the activity.
     */
    @Subcomponent
    public interface EditPartnerProfileActivitySubcomponent extends AndroidInjector<EditPartnerProfileActivity> {

        /** Builder for subcomponent.
         *  Follows convention of {@link AndroidInjector.Builder} from library.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EditPartnerProfileActivity> { }
    }
}
