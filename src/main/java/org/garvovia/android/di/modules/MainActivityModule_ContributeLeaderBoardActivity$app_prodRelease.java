/*
 * Lets the app's dispatching injector inject LeaderBoardActivity. The class key maps to this
 * module's subcomponent builder, which creates one subcomponent per injected activity instance.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.leaderboard.LeaderBoardActivity;

/**
 * Registers the injector subcomponent for {@link LeaderBoardActivity} with dagger.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributeLeaderBoardActivity$app_prodRelease.LeaderBoardActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeLeaderBoardActivity$app_prodRelease {

    private MainActivityModule_ContributeLeaderBoardActivity$app_prodRelease() {}

    /**
     * If two modules bind the same class key into this map, dagger fails at compile time.
     */
    @Binds
    @IntoMap
    @ClassKey(LeaderBoardActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LeaderBoardActivitySubcomponent.Builder builder);

    /**
     * Bindings from FragmentBuildersModule are visible only inside this activity's subcomponent
     * and the subcomponents below it.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface LeaderBoardActivitySubcomponent extends AndroidInjector<LeaderBoardActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LeaderBoardActivity> {}
    }
}
