package org.garvovia.android.di;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.collection.LruCache;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.zhuinden.monarchy.Monarchy;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.garvovia.android.GarvoviaApp;
import org.garvovia.android.GarvoviaApp_MembersInjector;
import org.garvovia.android.MainActivity;
import org.garvovia.android.data.model.LitterTagsResponse;
import org.garvovia.android.di.components.ViewModelSubComponent;
import org.garvovia.android.di.modules.AppModule;
import org.garvovia.android.di.modules.AppModule_ProvideLRUcacheFactory;
import org.garvovia.android.di.modules.AppModule_ProvideViewModelFactoryFactory;
import org.garvovia.android.di.modules.DatabaseModule;
import org.garvovia.android.di.modules.DatabaseModule_MonarchyFactory;
import org.garvovia.android.di.modules.DatabaseModule_ProvideRealmConfigurationFactory;
import org.garvovia.android.di.modules.DatabaseModule_ProvideRealmDatabaseFactory;
import org.garvovia.android.di.modules.ImageLoadingModule;
import org.garvovia.android.di.modules.ImageLoadingModule_GetAWSConfigurationFactory;
import org.garvovia.android.di.modules.ImageLoadingModule_GetCredProviderFactory;
import org.garvovia.android.di.modules.ImageLoadingModule_GetPerformanceCheckerFactory;
import org.garvovia.android.di.modules.ImageLoadingModule_GetS3ClientFactory;
import org.garvovia.android.di.modules.ImageLoadingModule_GetTransferUtilityFactory;
import org.garvovia.android.di.modules.ImageLoadingModule_ProvideActivityManagerFactory;
import org.garvovia.android.di.modules.NetworkModule;
import org.garvovia.android.di.modules.NetworkModule_ProvideApiServiceFactory;
import org.garvovia.android.di.modules.NetworkModule_ProvideOkHttpClientFactory;
import org.garvovia.android.di.modules.NetworkModule_ProvideOkHttpClientForGlideFactory;
import org.garvovia.android.network.repository.CommunityRepository;
import org.garvovia.android.network.repository.CommunityRepository_Factory;
import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.network.repository.ProfileRepository_Factory;
import org.garvovia.android.network.services.GarvoviaService;
import org.garvovia.android.ui.SplashActivity;
import org.garvovia.android.ui.SplashActivity_MembersInjector;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;
import org.garvovia.android.ui.challengeBuilder.createChallenge.CreateChallengeViewModel;
import org.garvovia.android.ui.challengeBuilder.createChallenge.CreateChallengeViewModel_Factory;
import org.garvovia.android.ui.gettingStarted.onboarding.GarvoviaImpactFragment;
import org.garvovia.android.ui.gettingStarted.onboarding.GarvoviaImpactFragment_MembersInjector;
import org.garvovia.android.ui.gettingStarted.onboarding.GuideFragment;
import org.garvovia.android.ui.gettingStarted.onboarding.GuideFragment_MembersInjector;
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingActivity;
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingActivity_MembersInjector;
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingLoginDetailsFragment;
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingLoginDetailsFragment_MembersInjector;
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingNameFragment;
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingNameFragment_MembersInjector;
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingProfileImageFragment;
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingProfileImageFragment_MembersInjector;
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingUsernameFragment;
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingUsernameFragment_MembersInjector;
import org.garvovia.android.ui.gettingStarted.onboarding.PriorityFragment;
import org.garvovia.android.ui.gettingStarted.onboarding.PriorityFragment_MembersInjector;
import org.garvovia.android.ui.login.LandingLoginActivity;
import org.garvovia.android.ui.login.LandingLoginActivity_MembersInjector;
import org.garvovia.android.ui.login.LandingLoginFragment;
import org.garvovia.android.ui.login.LandingLoginFragment_MembersInjector;
import org.garvovia.android.viewmodel.LoginViewModel;

import retrofit2.Retrofit;

/**
 * Written by hand in the shape of Dagger's output. Every contributed activity, fragment and service
 * is one map entry whose factory runs the class's members-injector; the fragment table is shared by
 * all activities whose subcomponent installs FragmentBuildersModule.
 */
public final class DaggerAppComponent implements AppComponent {
  private final Application application;

  private final AppModule appModule = new AppModule();

  private final NetworkModule networkModule = new NetworkModule();

  private final DatabaseModule databaseModule = new DatabaseModule();

  private final ImageLoadingModule imageLoadingModule = new ImageLoadingModule();

  private Provider<Context> contextProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<GarvoviaService> provideApiServiceProvider;

  private Provider<OkHttpClient> provideOkHttpClientForGlideProvider;

  private Provider<RealmConfiguration> provideRealmConfigurationProvider;

  private Provider<Realm> provideRealmDatabaseProvider;

  private Provider<Monarchy> monarchyProvider;

  private Provider<ActivityManager> provideActivityManagerProvider;

  private Provider<PerformanceChecker> getPerformanceCheckerProvider;

  private Provider<AWSConfiguration> getAWSConfigurationProvider;

  private Provider<AWSCredentialsProvider> getCredProvider;

  private Provider<AmazonS3Client> getS3ClientProvider;

  private Provider<TransferUtility> getTransferUtilityProvider;

  private Provider<ViewModelSubComponent.Builder> viewModelSubComponentBuilderProvider;

  private Provider<ViewModelProvider.Factory> provideViewModelFactoryProvider;

  private Provider<LruCache<String, LitterTagsResponse>> provideLRUcacheProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<CommunityRepository> communityRepositoryProvider;

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private Provider<DispatchingAndroidInjector<Fragment>> noFragmentInjectorProvider;

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorFactories;

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> serviceInjectorFactories;

  private DaggerAppComponent(Application applicationParam) {
    this.application = applicationParam;
    initialize();
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private static <T> Provider<AndroidInjector.Factory<?>> injectorFactory(
      final MembersInjector<T> membersInjector) {
    AndroidInjector.Factory<T> factory = new AndroidInjector.Factory<T>() {
      @Override
      public AndroidInjector<T> create(T instance) {
        Preconditions.checkNotNull(instance);
        return membersInjector::injectMembers;
      }
    };
    return InstanceFactory.<AndroidInjector.Factory<?>>create(factory);
  }

  private static Provider<DispatchingAndroidInjector<Fragment>> dispatchingFragmentInjector(
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories) {
    return DispatchingAndroidInjector_Factory.<Fragment>create(
        InstanceFactory.create(injectorFactories),
        InstanceFactory.create(Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap()));
  }

  private void initialize() {
    this.contextProvider = InstanceFactory.<Context>create(application);
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModule));
    this.provideRetrofitProvider = DoubleCheck.provider(new Provider<Retrofit>() {
      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            networkModule.provideRetrofit(provideOkHttpClientProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.provideApiServiceProvider = DoubleCheck.provider(NetworkModule_ProvideApiServiceFactory.create(networkModule, provideRetrofitProvider));
    this.provideOkHttpClientForGlideProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientForGlideFactory.create(networkModule));
    this.provideRealmConfigurationProvider = DoubleCheck.provider(DatabaseModule_ProvideRealmConfigurationFactory.create(databaseModule, InstanceFactory.create(application)));
    this.provideRealmDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideRealmDatabaseFactory.create(databaseModule, provideRealmConfigurationProvider));
    this.monarchyProvider = DoubleCheck.provider(DatabaseModule_MonarchyFactory.create(databaseModule, provideRealmConfigurationProvider));
    this.provideActivityManagerProvider = DoubleCheck.provider(ImageLoadingModule_ProvideActivityManagerFactory.create(imageLoadingModule, contextProvider));
    this.getPerformanceCheckerProvider = DoubleCheck.provider(ImageLoadingModule_GetPerformanceCheckerFactory.create(imageLoadingModule, provideActivityManagerProvider));
    this.getAWSConfigurationProvider = DoubleCheck.provider(ImageLoadingModule_GetAWSConfigurationFactory.create(imageLoadingModule, contextProvider));
    this.getCredProvider = DoubleCheck.provider(ImageLoadingModule_GetCredProviderFactory.create(imageLoadingModule, contextProvider));
    this.getS3ClientProvider = DoubleCheck.provider(ImageLoadingModule_GetS3ClientFactory.create(imageLoadingModule, contextProvider, getAWSConfigurationProvider, getCredProvider));
    this.getTransferUtilityProvider = ImageLoadingModule_GetTransferUtilityFactory.create(imageLoadingModule, contextProvider, getS3ClientProvider, getAWSConfigurationProvider);
    this.viewModelSubComponentBuilderProvider = new Provider<ViewModelSubComponent.Builder>() {
      @Override
      public ViewModelSubComponent.Builder get() {
        return new ViewModelSubComponentBuilder();
      }
    };
    this.provideViewModelFactoryProvider = DoubleCheck.provider(AppModule_ProvideViewModelFactoryFactory.create(appModule, viewModelSubComponentBuilderProvider));
    this.provideLRUcacheProvider = DoubleCheck.provider(AppModule_ProvideLRUcacheFactory.create(appModule));
    this.profileRepositoryProvider = DoubleCheck.provider(ProfileRepository_Factory.create(provideApiServiceProvider, monarchyProvider));
    this.communityRepositoryProvider = DoubleCheck.provider(CommunityRepository_Factory.create(provideApiServiceProvider, monarchyProvider));

    this.fragmentInjectorProvider = dispatchingFragmentInjector(MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(50)
        .put(LandingLoginFragment.class, injectorFactory(LandingLoginFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(GuideFragment.class, injectorFactory(GuideFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(OnboardingLoginDetailsFragment.class, injectorFactory(OnboardingLoginDetailsFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(OnboardingNameFragment.class, injectorFactory(OnboardingNameFragment_MembersInjector.create(provideViewModelFactoryProvider)))
        .put(OnboardingUsernameFragment.class, injectorFactory(OnboardingUsernameFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(OnboardingProfileImageFragment.class, injectorFactory(OnboardingProfileImageFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(GarvoviaImpactFragment.class, injectorFactory(GarvoviaImpactFragment_MembersInjector.create(provideViewModelFactoryProvider, communityRepositoryProvider)))
        .put(PriorityFragment.class, injectorFactory(PriorityFragment_MembersInjector.create(provideViewModelFactoryProvider)))
        .build());
    this.noFragmentInjectorProvider = dispatchingFragmentInjector(Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap());

    this.activityInjectorFactories = MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(71)
        .put(MainActivity.class, injectorFactory(MvvmBaseActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(OnboardingActivity.class, injectorFactory(OnboardingActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(SplashActivity.class, injectorFactory(SplashActivity_MembersInjector.create(fragmentInjectorProvider, profileRepositoryProvider)))
        .put(LandingLoginActivity.class, injectorFactory(LandingLoginActivity_MembersInjector.create(fragmentInjectorProvider)))
        .build();

    this.serviceInjectorFactories = MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(3)
        .build();
  }

  @Override
  public void inject(GarvoviaApp app) {
    injectGarvoviaApp(app);
  }

  @Override
  public GarvoviaService getGarvoviaService() {
    return provideApiServiceProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    return provideOkHttpClientForGlideProvider.get();
  }

  @Override
  public PerformanceChecker getPerformanceChecker() {
    return getPerformanceCheckerProvider.get();
  }

  private GarvoviaApp injectGarvoviaApp(GarvoviaApp instance) {
    GarvoviaApp_MembersInjector.injectDispatchingAndroidInjector(instance, DispatchingAndroidInjector_Factory.<Activity>newInstance(activityInjectorFactories, Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap()));
    GarvoviaApp_MembersInjector.injectDispatchingServiceInjector(instance, DispatchingAndroidInjector_Factory.<Service>newInstance(serviceInjectorFactories, Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap()));
    GarvoviaApp_MembersInjector.injectAppComponent(instance, this);
    GarvoviaApp_MembersInjector.injectRealm(instance, provideRealmDatabaseProvider.get());
    return instance;
  }

  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(application);
    }
  }

  private final class ViewModelSubComponentBuilder implements ViewModelSubComponent.Builder {
    @Override
    public ViewModelSubComponent build() {
      return new ViewModelSubComponentImpl();
    }
  }

  private final class ViewModelSubComponentImpl implements ViewModelSubComponent {
    @Override
    public LoginViewModel loginViewModel() {
      return new LoginViewModel();
    }

    @Override
    public CreateChallengeViewModel createChallengeViewModel() {
      return CreateChallengeViewModel_Factory.newCreateChallengeViewModel(application);
    }
  }
}
