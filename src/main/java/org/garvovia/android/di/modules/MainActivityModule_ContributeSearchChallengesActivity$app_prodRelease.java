/*
 * Hooks SearchChallenges into class-keyed injection. Its builder goes into the factory map, and
 * each subcomponent that builder creates injects the one instance it was seeded with.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.challenge.SearchChallenges;

@dagger.Module(subcomponents = MainActivityModule_ContributeSearchChallengesActivity$app_prodRelease.SearchChallengesSubcomponent.class)
public abstract  class MainActivityModule_ContributeSearchChallengesActivity$app_prodRelease {
    private MainActivityModule_ContributeSearchChallengesActivity$app_prodRelease() {
    }

    @Subcomponent(
            modules = FragmentBuildersModule.class
    )
    public interface SearchChallengesSubcomponent extends AndroidInjector<SearchChallenges> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SearchChallenges> {
        }
    }

    /**
     * The key is SearchChallenges.class itself. A lookup for a subclass would not match it and
     * would get no factory from this entry.
     */
    @Binds
    @IntoMap
    @ClassKey(SearchChallenges.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchChallengesSubcomponent.Builder builder);
}
