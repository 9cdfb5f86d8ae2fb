/*
 * Wires TermsAgreementActivity into dagger.android injection. A class-keyed map entry points to
 * the builder of this class's subcomponent, and the subcomponent, which installs
 * FragmentBuildersModule, performs the member injection for that activity.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.terms.TermsAgreementActivity;

@Module(
    subcomponents = {MainActivityModule_ContributeTermsAgreementActivity$app_prodRelease.TermsAgreementActivitySubcomponent.class}
)
public abstract class MainActivityModule_ContributeTermsAgreementActivity$app_prodRelease {
    private MainActivityModule_ContributeTermsAgreementActivity$app_prodRelease() {
    }

    @Binds
    @IntoMap
    @ClassKey(TermsAgreementActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivityModule_ContributeTermsAgreementActivity$app_prodRelease.TermsAgreementActivitySubcomponent.Builder builder);

    @Subcomponent(
        modules = {FragmentBuildersModule.class}
    )
    public interface TermsAgreementActivitySubcomponent extends AndroidInjector<TermsAgreementActivity> {
        // The empty Builder inherits seedInstance and build from AndroidInjector.Builder. Its
        // create(activity) seeds the activity first and then builds the subcomponent that injects
        // it.
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TermsAgreementActivity> {
        }
    }
}
