package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.community.CommunityActivity;

/** Dagger {@link Module}.
 *
 *  Binds the activity's injector to its class.
 *  Android looks up this relationship to inject the activity.
 */
@Module(subcomponents = MainActivityModule_ContributeCommunityActivity$app_prodRelease
        .CommunityActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeCommunityActivity$app_prodRelease {

    /**
     * Dagger uses this module only through its annotations and abstract binding, so the private
     * constructor rules out instances and subclasses. Unless the parent component includes this
     * module, CommunityActivity has no map entry and injecting it fails at runtime because no
     * injector factory is bound.
     */
    private MainActivityModule_ContributeCommunityActivity$app_prodRelease() {}

    /** Maps an activity class to a subcomponent to inject it.
     *  Activity must have a companion {@link Subcomponent}.
     *
     * @param factory   Binds the factory for the subcomponent of the activity.
     * @return          The factory for the {@link Subcomponent}.
     */
    @Binds
    @IntoMap
    @ClassKey(CommunityActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CommunityActivitySubcomponent.Builder factory);

    /** Subcomponent for the activity.
     *  Declares which module the subcomponent installs.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface CommunityActivitySubcomponent extends AndroidInjector<CommunityActivity> {

        /** Builder for subcomponent.
         *  Follows convention of {@link AndroidInjector.Builder} from library.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CommunityActivity> { }
    }
}
