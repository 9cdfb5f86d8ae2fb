/*
 * Makes TermsConditions injectable. A subcomponent builder is bound into the
 * AndroidInjector.Factory map under the TermsConditions class key, and the builder is used when
 * that activity requests injection.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.terms.TermsConditions;

@Module(
    subcomponents = {MainActivityModule_ContributeTermsActivity$app_prodRelease.TermsConditionsSubcomponent.class}
)
public abstract class MainActivityModule_ContributeTermsActivity$app_prodRelease {
    // The private constructor blocks subclassing outside this class. Since the class is abstract
    // and declares only a @Binds method, Dagger never needs an instance of it.
    private MainActivityModule_ContributeTermsActivity$app_prodRelease() {
    }

    @Binds
    @IntoMap
    @ClassKey(TermsConditions.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivityModule_ContributeTermsActivity$app_prodRelease.TermsConditionsSubcomponent.Builder builder);

    @Subcomponent(
        modules = {FragmentBuildersModule.class}
    )
    public interface TermsConditionsSubcomponent extends AndroidInjector<TermsConditions> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TermsConditions> {
        }
    }
}
