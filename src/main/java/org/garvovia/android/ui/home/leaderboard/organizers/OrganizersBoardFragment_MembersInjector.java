/*
 * Sets the view-model factory on an OrganizersBoardFragment during Dagger member injection,
 * routing the value through the base-fragment helper since the field belongs to the shared base
 * class; the fragment declares no fields of its own to inject.
 */
package org.garvovia.android.ui.home.leaderboard.organizers;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class OrganizersBoardFragment_MembersInjector implements MembersInjector<OrganizersBoardFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OrganizersBoardFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OrganizersBoardFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OrganizersBoardFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OrganizersBoardFragment instance) {
    // A fresh get() runs on every injection, so repeated calls may hand over different factory
    // instances depending on the provider's binding.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
