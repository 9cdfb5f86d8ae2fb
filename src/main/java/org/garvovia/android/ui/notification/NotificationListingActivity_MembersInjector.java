/*
 * Sets the injected members of a NotificationListingActivity after the activity already exists,
 * which is how Dagger fills objects it does not construct itself. The constructor stores both
 * providers. Each injectMembers call reads one value from each provider and writes them in, first
 * the base activity's fragment injector and then the notification repository.
 */
package org.garvovia.android.ui.notification;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.NotificationRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class NotificationListingActivity_MembersInjector implements MembersInjector<NotificationListingActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<NotificationRepository> notificationRepoProvider;

  public NotificationListingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<NotificationRepository> notificationRepoProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.notificationRepoProvider = notificationRepoProvider;
  }

  public static MembersInjector<NotificationListingActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<NotificationRepository> notificationRepoProvider) {
    return new NotificationListingActivity_MembersInjector(
        dispatchingAndroidInjectorProvider, notificationRepoProvider);
  }

  @Override
  public void injectMembers(NotificationListingActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectNotificationRepo(instance, notificationRepoProvider.get());
  }

  /**
   * Assigns the field directly, so notificationRepo must stay non-private in the activity. A null
   * instance throws NullPointerException here, and a null repository is stored as it is.
   */
  public static void injectNotificationRepo(NotificationListingActivity instance,
      NotificationRepository notificationRepo) {
    instance.notificationRepo = notificationRepo;
  }
}
