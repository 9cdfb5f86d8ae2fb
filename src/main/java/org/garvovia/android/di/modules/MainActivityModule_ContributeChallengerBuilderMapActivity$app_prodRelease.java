package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.challengeBuilder.ChallengerBuilderMapActivity;

/** Dagger {@link Module}.
 *
 *  Binds the activity's injector to its class.
 *  Android looks up this relationship to inject the activity.
 */
@Module(subcomponents = MainActivityModule_ContributeChallengerBuilderMapActivity$app_prodRelease
        .ChallengerBuilderMapActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeChallengerBuilderMapActivity$app_prodRelease {

    /**
     * Private constructor: this module is never instantiated, because its one binding is abstract
     * and resolved entirely by Dagger. The class key ChallengerBuilderMapActivity must match the
     * activity class exactly, spelling included; a mismatch leaves the activity without an
     * injector entry, so injecting it fails at runtime.
     */
    private MainActivityModule_ContributeChallengerBuilderMapActivity$app_prodRelease() {}

    /** Maps an activity class to a subcomponent to inject it.
     *  Activity must have a companion {@link Subcomponent}.
     *
     * @param factory   Binds the factory for the subcomponent of the activity.
     * @return          The factory for the {@link Subcomponent}.
     */
    @Binds
    @IntoMap
    @ClassKey(ChallengerBuilderMapActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChallengerBuilderMapActivitySubcomponent.Builder factory);

    /** Subcomponent for the activity.
     *  Declares which module the subcomponent installs.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface ChallengerBuilderMapActivitySubcomponent extends AndroidInjector<ChallengerBuilderMapActivity> {

        /** Builder for subcomponent.
         *  Follows convention of {@link AndroidInjector.Builder} from library.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChallengerBuilderMapActivity> { }
    }
}
