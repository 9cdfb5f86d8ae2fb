/*
 * Builds the application-wide object graph and the dagger-android injectors for activities,
 * fragments and services. The Builder takes the Application, and the constructor runs initialize,
 * which assigns every provider field. Most providers are wrapped in DoubleCheck, so the first
 * get() creates an instance that later calls reuse. inject(GarvoviaApp) then gives the app
 * dispatching injectors built from the activity and service maps, this component and a Realm.
 * Activity injectors capture one of two fragment injectors, one over the fragment map and one
 * empty, and view models come from a subcomponent built on request.
 */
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
import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.network.repository.ChallengeRepository_Factory;
import org.garvovia.android.network.repository.CommunityRepository;
import org.garvovia.android.network.repository.CommunityRepository_Factory;
import org.garvovia.android.network.repository.FirebaseRepository;
import org.garvovia.android.network.repository.FirebaseRepository_Factory;
import org.garvovia.android.network.repository.LeaderBoardRepository;
import org.garvovia.android.network.repository.LeaderBoardRepository_Factory;
import org.garvovia.android.network.repository.LitterGalleryRepository;
import org.garvovia.android.network.repository.LitterGalleryRepository_Factory;
import org.garvovia.android.network.repository.NotificationRepository;
import org.garvovia.android.network.repository.NotificationRepository_Factory;
import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.network.repository.ProfileRepository_Factory;
import org.garvovia.android.network.repository.UploadRepository;
import org.garvovia.android.network.repository.UploadRepository_Factory;
import org.garvovia.android.network.services.GarvoviaService;
import org.garvovia.android.services.SaveTaggingService;
import org.garvovia.android.services.SaveTaggingService_MembersInjector;
import org.garvovia.android.services.fileupload.FileBatchUploadService;
import org.garvovia.android.services.fileupload.FileBatchUploadService_MembersInjector;
import org.garvovia.android.services.fileupload.FileUploadService;
import org.garvovia.android.services.fileupload.FileUploadService_MembersInjector;
import org.garvovia.android.ui.SplashActivity;
import org.garvovia.android.ui.SplashActivity_MembersInjector;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;
import org.garvovia.android.ui.camera.CameraActivity;
import org.garvovia.android.ui.camera.CameraActivity_MembersInjector;
import org.garvovia.android.ui.camera.segment.SegmentDetailsActivity;
import org.garvovia.android.ui.camera.segment.SegmentDetailsActivity_MembersInjector;
import org.garvovia.android.ui.camera.segment.SegmentDetailsCameraActivity;
import org.garvovia.android.ui.camera.segment.SegmentDetailsCameraActivity_MembersInjector;
import org.garvovia.android.ui.camera.segment.SegmentDocumentActivity;
import org.garvovia.android.ui.camera.segment.SegmentDocumentActivity_MembersInjector;
import org.garvovia.android.ui.camera.segment.SegmentLandUseSelectionActivity;
import org.garvovia.android.ui.camera.segment.SegmentLandUseSelectionActivity_MembersInjector;
import org.garvovia.android.ui.camera.segment.SegmentNotesActivity;
import org.garvovia.android.ui.camera.segment.SegmentNotesActivity_MembersInjector;
import org.garvovia.android.ui.camera.segment.SegmentSubLandUseSelectionActivity;
import org.garvovia.android.ui.camera.segment.SegmentSubLandUseSelectionActivity_MembersInjector;
import org.garvovia.android.ui.camera.segment.fragment.SegmentActionsToPerformFragment;
import org.garvovia.android.ui.camera.segment.fragment.SegmentActionsToPerformFragment_MembersInjector;
import org.garvovia.android.ui.camera.segment.fragment.SegmentDetailsNameFragment;
import org.garvovia.android.ui.camera.segment.fragment.SegmentDetailsNameFragment_MembersInjector;
import org.garvovia.android.ui.camera.segment.fragment.SegmentDetailsPhotoConfirmationFragment;
import org.garvovia.android.ui.camera.segment.fragment.SegmentDetailsPhotoConfirmationFragment_MembersInjector;
import org.garvovia.android.ui.camera.segment.fragment.SegmentDistanceTravelFragment;
import org.garvovia.android.ui.camera.segment.fragment.SegmentDistanceTravelFragment_MembersInjector;
import org.garvovia.android.ui.camera.segment.fragment.SegmentSafetyQuestionsFragment;
import org.garvovia.android.ui.camera.segment.fragment.SegmentSafetyQuestionsFragment_MembersInjector;
import org.garvovia.android.ui.camera.segment.fragment.SegmentSkipLocationFragment;
import org.garvovia.android.ui.camera.segment.fragment.SegmentSkipLocationFragment_MembersInjector;
import org.garvovia.android.ui.camera.segment.fragment.SegmentWarningSafetyFragment;
import org.garvovia.android.ui.camera.segment.fragment.SegmentWarningSafetyFragment_MembersInjector;
import org.garvovia.android.ui.challenge.AboutChallengeActivity;
import org.garvovia.android.ui.challenge.AboutChallengeActivity_MembersInjector;
import org.garvovia.android.ui.challenge.CampaignDetailActivity;
import org.garvovia.android.ui.challenge.CampaignDetailActivity_MembersInjector;
import org.garvovia.android.ui.challenge.ChallengeDetailActivity;
import org.garvovia.android.ui.challenge.ChallengeDetailActivity_MembersInjector;
import org.garvovia.android.ui.challenge.ParticipationDetailActivity;
import org.garvovia.android.ui.challenge.ParticipationDetailActivity_MembersInjector;
import org.garvovia.android.ui.challengeBuilder.CampaignListingActivity;
import org.garvovia.android.ui.challengeBuilder.CampaignListingActivity_MembersInjector;
import org.garvovia.android.ui.challengeBuilder.CampaignListingFragment;
import org.garvovia.android.ui.challengeBuilder.CampaignListingFragment_MembersInjector;
import org.garvovia.android.ui.challengeBuilder.ChallengeBuilderDatePickerActivity;
import org.garvovia.android.ui.challengeBuilder.ChallengeBuilderDatePickerActivity_MembersInjector;
import org.garvovia.android.ui.challengeBuilder.ChallengeBuilderPlacePickerActivity;
import org.garvovia.android.ui.challengeBuilder.ChallengeBuilderPlacePickerActivity_MembersInjector;
import org.garvovia.android.ui.challengeBuilder.ChallengerBuilderMapActivity;
import org.garvovia.android.ui.challengeBuilder.ChallengerBuilderMapActivity_MembersInjector;
import org.garvovia.android.ui.challengeBuilder.ChallengerBuilderMapFragment;
import org.garvovia.android.ui.challengeBuilder.ChallengerBuilderMapFragment_MembersInjector;
import org.garvovia.android.ui.challengeBuilder.CreateChallengeActivity;
import org.garvovia.android.ui.challengeBuilder.CreateChallengeActivity_MembersInjector;
import org.garvovia.android.ui.challengeBuilder.createChallenge.ChallengeBuilderActivity;
import org.garvovia.android.ui.challengeBuilder.createChallenge.ChallengeBuilderActivity_MembersInjector;
import org.garvovia.android.ui.challengeBuilder.createChallenge.ChallengePrivacyFragment;
import org.garvovia.android.ui.challengeBuilder.createChallenge.ChallengePrivacyFragment_MembersInjector;
import org.garvovia.android.ui.challengeBuilder.createChallenge.CreateChallengeViewModel;
import org.garvovia.android.ui.challengeBuilder.createChallenge.CreateChallengeViewModel_Factory;
import org.garvovia.android.ui.challengeBuilder.createChallenge.CustomizationFragment;
import org.garvovia.android.ui.challengeBuilder.createChallenge.CustomizationFragment_MembersInjector;
import org.garvovia.android.ui.challengeBuilder.createChallenge.CustomizationGlobalFragment;
import org.garvovia.android.ui.challengeBuilder.createChallenge.CustomizationGlobalFragment_MembersInjector;
import org.garvovia.android.ui.challengeBuilder.createChallenge.DetailsFragment;
import org.garvovia.android.ui.challengeBuilder.createChallenge.DetailsFragment_MembersInjector;
import org.garvovia.android.ui.challengeBuilder.createChallenge.DurationFragment;
import org.garvovia.android.ui.challengeBuilder.createChallenge.DurationFragment_MembersInjector;
import org.garvovia.android.ui.challengeBuilder.createChallenge.LocationFragment;
import org.garvovia.android.ui.challengeBuilder.createChallenge.LocationFragment_MembersInjector;
import org.garvovia.android.ui.challengeBuilder.createChallenge.PreviewChallangeActivity;
import org.garvovia.android.ui.challengeBuilder.createChallenge.PreviewChallangeActivity_MembersInjector;
import org.garvovia.android.ui.challengeCode.ChallengeCodeDecisionActivity;
import org.garvovia.android.ui.challengeCode.ChallengeCodeDecisionActivity_MembersInjector;
import org.garvovia.android.ui.crop.CropActivity;
import org.garvovia.android.ui.crop.CropActivity_MembersInjector;
import org.garvovia.android.ui.forgot.ForgotActivity;
import org.garvovia.android.ui.forgot.ForgotActivity_MembersInjector;
import org.garvovia.android.ui.forgot.ForgotPasswordFragment;
import org.garvovia.android.ui.forgot.ForgotPasswordFragment_MembersInjector;
import org.garvovia.android.ui.forgot.SetPasswordActivity;
import org.garvovia.android.ui.forgot.SetPasswordActivity_MembersInjector;
import org.garvovia.android.ui.forgot.VerifyPinActivity;
import org.garvovia.android.ui.forgot.VerifyPinActivity_MembersInjector;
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
import org.garvovia.android.ui.home.HomeActivity;
import org.garvovia.android.ui.home.HomeActivity_MembersInjector;
import org.garvovia.android.ui.home.NotificationDialogFragment;
import org.garvovia.android.ui.home.NotificationDialogFragment_MembersInjector;
import org.garvovia.android.ui.home.challenge.ChallengesActiveExpiredDisplayListFragment;
import org.garvovia.android.ui.home.challenge.ChallengesActiveExpiredDisplayListFragment_MembersInjector;
import org.garvovia.android.ui.home.challenge.ChallengesActivity;
import org.garvovia.android.ui.home.challenge.ChallengesActivity_MembersInjector;
import org.garvovia.android.ui.home.challenge.ChallengesDisplayListFragment;
import org.garvovia.android.ui.home.challenge.ChallengesDisplayListFragment_MembersInjector;
import org.garvovia.android.ui.home.challenge.ChallengesFragment;
import org.garvovia.android.ui.home.challenge.ChallengesFragment_MembersInjector;
import org.garvovia.android.ui.home.challenge.GlobalListActivity;
import org.garvovia.android.ui.home.challenge.GlobalListActivity_MembersInjector;
import org.garvovia.android.ui.home.challenge.LocalListActivity;
import org.garvovia.android.ui.home.challenge.LocalListActivity_MembersInjector;
import org.garvovia.android.ui.home.challenge.MyChallengeListActivity;
import org.garvovia.android.ui.home.challenge.MyChallengeListActivity_MembersInjector;
import org.garvovia.android.ui.home.challenge.MyChallengeListFragment;
import org.garvovia.android.ui.home.challenge.MyChallengeListFragment_MembersInjector;
import org.garvovia.android.ui.home.challenge.MyChallengeListRevampActivity;
import org.garvovia.android.ui.home.challenge.MyChallengeListRevampActivity_MembersInjector;
import org.garvovia.android.ui.home.challenge.ParticipationListActivity;
import org.garvovia.android.ui.home.challenge.ParticipationListActivity_MembersInjector;
import org.garvovia.android.ui.home.challenge.SearchChallenges;
import org.garvovia.android.ui.home.challenge.SearchChallenges_MembersInjector;
import org.garvovia.android.ui.home.community.CommunityActivity;
import org.garvovia.android.ui.home.community.CommunityActivity_MembersInjector;
import org.garvovia.android.ui.home.community.CommunityFragment;
import org.garvovia.android.ui.home.community.CommunityFragment_MembersInjector;
import org.garvovia.android.ui.home.community.SearchStoryActivity;
import org.garvovia.android.ui.home.community.SearchStoryActivity_MembersInjector;
import org.garvovia.android.ui.home.community.StoryListActivity;
import org.garvovia.android.ui.home.community.StoryListActivity_MembersInjector;
import org.garvovia.android.ui.home.community.gallery.UploadGalleryActivity;
import org.garvovia.android.ui.home.community.gallery.UploadGalleryActivity_MembersInjector;
import org.garvovia.android.ui.home.community.gallery.UploadGalleryPagerActivity;
import org.garvovia.android.ui.home.community.gallery.UploadGalleryPagerActivity_MembersInjector;
import org.garvovia.android.ui.home.faqAndResources.FaqAndResourcesActivity;
import org.garvovia.android.ui.home.faqAndResources.FaqAndResourcesActivity_MembersInjector;
import org.garvovia.android.ui.home.leaderboard.LeaderBoardActivity;
import org.garvovia.android.ui.home.leaderboard.LeaderBoardActivity_MembersInjector;
import org.garvovia.android.ui.home.leaderboard.LeaderBoardFragment;
import org.garvovia.android.ui.home.leaderboard.LeaderBoardFragment_MembersInjector;
import org.garvovia.android.ui.home.leaderboard.contributors.ContributorsBoardFragment;
import org.garvovia.android.ui.home.leaderboard.contributors.ContributorsBoardFragment_MembersInjector;
import org.garvovia.android.ui.home.leaderboard.countries.CountriesBoardFragment;
import org.garvovia.android.ui.home.leaderboard.countries.CountriesBoardFragment_MembersInjector;
import org.garvovia.android.ui.home.leaderboard.organizers.OrganizersBoardFragment;
import org.garvovia.android.ui.home.leaderboard.organizers.OrganizersBoardFragment_MembersInjector;
import org.garvovia.android.ui.home.litter.LitterMapActivity;
import org.garvovia.android.ui.home.litter.LitterMapActivity_MembersInjector;
import org.garvovia.android.ui.home.litter.LitterMapFragment;
import org.garvovia.android.ui.home.litter.LitterMapFragment_MembersInjector;
import org.garvovia.android.ui.home.profile.EditProfileActivity;
import org.garvovia.android.ui.home.profile.EditProfileActivity_MembersInjector;
import org.garvovia.android.ui.home.profile.EditProfileFragment;
import org.garvovia.android.ui.home.profile.EditProfileFragment_MembersInjector;
import org.garvovia.android.ui.home.profile.LitterGalleryActivity;
import org.garvovia.android.ui.home.profile.LitterGalleryActivity_MembersInjector;
import org.garvovia.android.ui.home.profile.LitterGalleryFragment;
import org.garvovia.android.ui.home.profile.LitterGalleryFragment_MembersInjector;
import org.garvovia.android.ui.home.profile.LitterGalleryRevampActivity;
import org.garvovia.android.ui.home.profile.LitterGalleryRevampActivity_MembersInjector;
import org.garvovia.android.ui.home.profile.LitterNewGalleryActivity;
import org.garvovia.android.ui.home.profile.LitterNewGalleryActivity_MembersInjector;
import org.garvovia.android.ui.home.profile.LitterNewGalleryFragment;
import org.garvovia.android.ui.home.profile.LitterNewGalleryFragment_MembersInjector;
import org.garvovia.android.ui.home.profile.LitterNewGalleryRevampActivity;
import org.garvovia.android.ui.home.profile.LitterNewGalleryRevampActivity_MembersInjector;
import org.garvovia.android.ui.home.profile.ProfileActivity;
import org.garvovia.android.ui.home.profile.ProfileActivity_MembersInjector;
import org.garvovia.android.ui.home.profile.ProfileFragment;
import org.garvovia.android.ui.home.profile.ProfileFragment_MembersInjector;
import org.garvovia.android.ui.home.profile.ReviewLitterActivity;
import org.garvovia.android.ui.home.profile.ReviewLitterActivity_MembersInjector;
import org.garvovia.android.ui.home.profile.UserProfileActivity;
import org.garvovia.android.ui.home.profile.UserProfileActivity_MembersInjector;
import org.garvovia.android.ui.home.profile.tasks.SearchTasksActivity;
import org.garvovia.android.ui.home.profile.tasks.SearchTasksActivity_MembersInjector;
import org.garvovia.android.ui.home.profile.tasks.TaskDetailActivity;
import org.garvovia.android.ui.home.profile.tasks.TaskDetailActivity_MembersInjector;
import org.garvovia.android.ui.home.profile.tasks.TaskDetailFragment;
import org.garvovia.android.ui.home.profile.tasks.TaskDetailFragment_MembersInjector;
import org.garvovia.android.ui.home.profile.tasks.TaskFragment;
import org.garvovia.android.ui.home.profile.tasks.TaskFragment_MembersInjector;
import org.garvovia.android.ui.home.profile.tasks.TasksActivity;
import org.garvovia.android.ui.home.profile.tasks.TasksActivity_MembersInjector;
import org.garvovia.android.ui.home.setting.SettingActivity;
import org.garvovia.android.ui.home.setting.SettingActivity_MembersInjector;
import org.garvovia.android.ui.home.tagging.NewTaggingActivityFragment;
import org.garvovia.android.ui.home.tagging.NewTaggingActivityFragment_MembersInjector;
import org.garvovia.android.ui.home.tagging.TaggingActivity;
import org.garvovia.android.ui.home.tagging.TaggingActivityFragment;
import org.garvovia.android.ui.home.tagging.TaggingActivityFragment_MembersInjector;
import org.garvovia.android.ui.home.tagging.TaggingActivity_MembersInjector;
import org.garvovia.android.ui.home.tagging.TaggingBottomSheet;
import org.garvovia.android.ui.home.tagging.TaggingBottomSheet_MembersInjector;
import org.garvovia.android.ui.login.EmailLoginActivity;
import org.garvovia.android.ui.login.EmailLoginActivity_MembersInjector;
import org.garvovia.android.ui.login.EmailLoginFragment;
import org.garvovia.android.ui.login.EmailLoginFragment_MembersInjector;
import org.garvovia.android.ui.login.LandingLoginActivity;
import org.garvovia.android.ui.login.LandingLoginActivity_MembersInjector;
import org.garvovia.android.ui.login.LandingLoginFragment;
import org.garvovia.android.ui.login.LandingLoginFragment_MembersInjector;
import org.garvovia.android.ui.notification.NotificationListingActivity;
import org.garvovia.android.ui.notification.NotificationListingActivity_MembersInjector;
import org.garvovia.android.ui.notification.NotificationPermissionActivity;
import org.garvovia.android.ui.notification.NotificationPermissionActivity_MembersInjector;
import org.garvovia.android.ui.partner.EditPartnerProfileActivity;
import org.garvovia.android.ui.partner.EditPartnerProfileActivity_MembersInjector;
import org.garvovia.android.ui.partner.PartnerProfileActivity;
import org.garvovia.android.ui.partner.PartnerProfileActivity_MembersInjector;
import org.garvovia.android.ui.partner.ProfilePartnerChallengeActivity;
import org.garvovia.android.ui.partner.ProfilePartnerChallengeActivity_MembersInjector;
import org.garvovia.android.ui.register.FacebookAccountFragment;
import org.garvovia.android.ui.register.FacebookAccountFragment_MembersInjector;
import org.garvovia.android.ui.register.FacebookRegisterActivity;
import org.garvovia.android.ui.register.FacebookRegisterActivity_MembersInjector;
import org.garvovia.android.ui.register.RegisterLandingActivity;
import org.garvovia.android.ui.register.RegisterLandingActivity_MembersInjector;
import org.garvovia.android.ui.register.RegisterLandingFragment;
import org.garvovia.android.ui.register.RegisterLandingFragment_MembersInjector;
import org.garvovia.android.ui.register.RegistrationActivity;
import org.garvovia.android.ui.register.RegistrationActivity_MembersInjector;
import org.garvovia.android.ui.register.RegistrationWizardFragment;
import org.garvovia.android.ui.register.RegistrationWizardFragment_MembersInjector;
import org.garvovia.android.ui.shareLocation.ShareLocationActivity;
import org.garvovia.android.ui.shareLocation.ShareLocationActivity_MembersInjector;
import org.garvovia.android.ui.shareLocation.ShareLocationDisclosureActivity;
import org.garvovia.android.ui.shareLocation.ShareLocationDisclosureActivity_MembersInjector;
import org.garvovia.android.ui.terms.PrivacyPolicyActivity;
import org.garvovia.android.ui.terms.PrivacyPolicyActivity_MembersInjector;
import org.garvovia.android.ui.terms.TermsAgreementActivity;
import org.garvovia.android.ui.terms.TermsAgreementActivity_MembersInjector;
import org.garvovia.android.ui.terms.TermsConditions;
import org.garvovia.android.ui.terms.TermsConditions_MembersInjector;
import org.garvovia.android.viewmodel.LoginViewModel;

import retrofit2.Retrofit;

/**
 * Written by hand in the shape of Dagger's output. Every contributed activity, fragment and service
 * is one map entry whose factory runs the class's members-injector; the fragment table is shared by
 * all activities whose subcomponent installs FragmentBuildersModule.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Set once from the Builder after a null check. initialize wraps it as the Context and as the
   * Realm configuration input, and ViewModelSubComponentImpl passes it to
   * CreateChallengeViewModel.
   */
  private final Application application;

  /**
   * The four modules are created here rather than supplied through the Builder, so their provider
   * methods run on these fixed instances. Every module factory built in initialize holds a
   * reference to one of them.
   */
  private final AppModule appModule = new AppModule();

  private final NetworkModule networkModule = new NetworkModule();

  private final DatabaseModule databaseModule = new DatabaseModule();

  private final ImageLoadingModule imageLoadingModule = new ImageLoadingModule();

  /**
   * Hands out the application as a Context for the image-loading and AWS bindings. InstanceFactory
   * returns the same object on every get(), and nothing is created lazily.
   */
  private Provider<Context> contextProvider;

  /**
   * The only consumer is the Retrofit provider. DoubleCheck makes the first get() build the
   * client, and later calls return that same instance.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * One Retrofit instance, built on first use from provideOkHttpClientProvider and also exposed
   * through getRetrofit.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * The API service is created from the shared Retrofit. Every repository and SaveTaggingService
   * receive this same provider, so they all share one service object.
   */
  private Provider<GarvoviaService> provideApiServiceProvider;

  /**
   * A separate OkHttpClient binding, cached apart from provideOkHttpClientProvider.
   * getOkHttpClient returns this client, not the one behind Retrofit.
   */
  private Provider<OkHttpClient> provideOkHttpClientForGlideProvider;

  /**
   * One configuration shared by the Realm and Monarchy providers, so both open storage with the
   * same RealmConfiguration object.
   */
  private Provider<RealmConfiguration> provideRealmConfigurationProvider;

  /**
   * Read only in injectGarvoviaApp. Because of DoubleCheck, repeated inject calls receive the same
   * Realm instance.
   */
  private Provider<Realm> provideRealmDatabaseProvider;

  /**
   * Passed to every repository except FirebaseRepository and NotificationRepository, which take
   * only the API service.
   */
  private Provider<Monarchy> monarchyProvider;

  /**
   * Obtained from the application Context. Its only consumer in this component is the
   * PerformanceChecker provider.
   */
  private Provider<ActivityManager> provideActivityManagerProvider;

  /**
   * Created once from the ActivityManager and returned by getPerformanceChecker.
   */
  private Provider<PerformanceChecker> getPerformanceCheckerProvider;

  /**
   * Read by both the S3 client provider and the TransferUtility provider, so the two see one
   * configuration object.
   */
  private Provider<AWSConfiguration> getAWSConfigurationProvider;

  /**
   * Credentials that feed only the S3 client provider.
   */
  private Provider<AWSCredentialsProvider> getCredProvider;

  /**
   * One S3 client, built from the Context, configuration and credentials. Every TransferUtility
   * request is handed this same client.
   */
  private Provider<AmazonS3Client> getS3ClientProvider;

  /**
   * Used by CustomizationGlobalFragment, EditPartnerProfileActivity and the two upload services.
   */
  private Provider<TransferUtility> getTransferUtilityProvider;

  /**
   * Consumed only by the view model factory provider. Each get() returns a new
   * ViewModelSubComponentBuilder.
   */
  private Provider<ViewModelSubComponent.Builder> viewModelSubComponentBuilderProvider;

  /**
   * One ViewModelProvider.Factory shared by every fragment that takes it and by
   * ChallengeBuilderActivity. It is built from the subcomponent builder provider, not from a ready
   * subcomponent.
   */
  private Provider<ViewModelProvider.Factory> provideViewModelFactoryProvider;

  /**
   * One cache instance, so NewTaggingActivityFragment and TaggingActivityFragment read and write
   * the same String-keyed entries.
   */
  private Provider<LruCache<String, LitterTagsResponse>> provideLRUcacheProvider;

  /**
   * Each repository provider is DoubleCheck-wrapped. Every activity, fragment and service given a
   * particular repository therefore shares one instance for the component's lifetime.
   */
  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<ChallengeRepository> challengeRepositoryProvider;

  private Provider<LitterGalleryRepository> litterGalleryRepositoryProvider;

  private Provider<UploadRepository> uploadRepositoryProvider;

  private Provider<CommunityRepository> communityRepositoryProvider;

  private Provider<FirebaseRepository> firebaseRepositoryProvider;

  private Provider<LeaderBoardRepository> leaderBoardRepositoryProvider;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  /**
   * The fragment injector given to most activities. It is not DoubleCheck-wrapped, so each get()
   * asks the factory for a dispatching injector, and every such injector is built over the same
   * fragment map.
   */
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  /**
   * Given to activities such as ParticipationListActivity and FaqAndResourcesActivity. With no
   * entries, any fragment injected through it finds no factory, and
   * DispatchingAndroidInjector.inject throws IllegalArgumentException.
   */
  private Provider<DispatchingAndroidInjector<Fragment>> noFragmentInjectorProvider;

  /**
   * Keyed by activity class and read in injectGarvoviaApp to build the Activity injector. It is
   * filled in initialize, which has already run by the time inject can be called.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorFactories;

  /**
   * Keyed by service class and turned into the app's Service injector in injectGarvoviaApp, in the
   * same way as the activity map.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> serviceInjectorFactories;

  /**
   * Private, so construction goes through the Builder and its null and required-field checks.
   * initialize runs inside the constructor because every accessor and injectGarvoviaApp read the
   * provider fields it assigns.
   */
  private DaggerAppComponent(Application applicationParam) {
    this.application = applicationParam;
    initialize();
  }

  /**
   * Callers set the Application and then call build. build throws if application was never set.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Adapts a members injector to the map's value type. One factory object is created per map entry
   * and wrapped in an InstanceFactory, so every lookup of that class gets the same stateless
   * factory. Each create() returns an injector that only delegates to injectMembers.
   */
  private static <T> Provider<AndroidInjector.Factory<?>> injectorFactory(
      final MembersInjector<T> membersInjector) {
    AndroidInjector.Factory<T> factory = new AndroidInjector.Factory<T>() {
      @Override
      public AndroidInjector<T> create(T instance) {
        // A null instance is rejected with NullPointerException before an injector is returned.
        // The instance is not stored: the returned injector acts on whatever is later passed to
        // inject().
        Preconditions.checkNotNull(instance);
        // The method reference fits AndroidInjector's single inject(T) method. For example,
        // inject(homeActivity) runs membersInjector.injectMembers(homeActivity).
        return membersInjector::injectMembers;
      }
    };
    // InstanceFactory returns the same factory on every get(). The explicit type argument widens
    // Factory<T> to Factory<?> to match the map's value type.
    return InstanceFactory.<AndroidInjector.Factory<?>>create(factory);
  }

  /**
   * Wraps a class-keyed map in a provider of DispatchingAndroidInjector<Fragment>. Passing an
   * empty map gives an injector that knows no fragments.
   */
  private static Provider<DispatchingAndroidInjector<Fragment>> dispatchingFragmentInjector(
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories) {
    // The second argument is DispatchingAndroidInjector's string-keyed map, which is empty at both
    // call sites. Lookups therefore depend only on the class entries, matched by the fragment's
    // runtime class name, so an unlisted subclass of a listed fragment is not found.
    return DispatchingAndroidInjector_Factory.<Fragment>create(
        InstanceFactory.create(injectorFactories),
        InstanceFactory.create(Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap()));
  }

  /**
   * Order matters. Each factory keeps the provider reference passed to create(), which is the
   * field's value at that moment. Every provider field must therefore be assigned before a later
   * line passes it; otherwise that factory holds null and fails on its first get(). The anonymous
   * Retrofit provider is the exception, because it reads its field when get() runs.
   */
  private void initialize() {
    // Wraps the application without creating anything. InstanceFactory.create throws
    // NullPointerException on null, a case the Builder already rules out.
    this.contextProvider = InstanceFactory.<Context>create(application);
    // DoubleCheck guards the first creation with a lock, so concurrent first calls still share one
    // client.
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModule));
    // Calls networkModule.provideRetrofit directly instead of going through a module factory. It
    // reads provideOkHttpClientProvider when get() runs, and by then initialize has assigned that
    // field.
    this.provideRetrofitProvider = DoubleCheck.provider(new Provider<Retrofit>() {
      @Override
      public Retrofit get() {
        // A null Retrofit from the module throws NullPointerException with this message instead of
        // being cached. Because DoubleCheck stores nothing when get() throws, the next call tries
        // again.
        return Preconditions.checkNotNull(
            networkModule.provideRetrofit(provideOkHttpClientProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    // Depends on the Retrofit provider. The first API service request therefore builds, in nested
    // order, the OkHttpClient, then Retrofit, then the service.
    this.provideApiServiceProvider = DoubleCheck.provider(NetworkModule_ProvideApiServiceFactory.create(networkModule, provideRetrofitProvider));
    // Independent of provideOkHttpClientProvider, so the two clients are separate cached objects.
    this.provideOkHttpClientForGlideProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientForGlideFactory.create(networkModule));
    // Passes a new InstanceFactory over the same application instead of contextProvider. The
    // module receives the identical Application object either way.
    this.provideRealmConfigurationProvider = DoubleCheck.provider(DatabaseModule_ProvideRealmConfigurationFactory.create(databaseModule, InstanceFactory.create(application)));
    // Realm and Monarchy both take the cached configuration provider, so the configuration is
    // built once, by whichever of them is requested first.
    this.provideRealmDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideRealmDatabaseFactory.create(databaseModule, provideRealmConfigurationProvider));
    this.monarchyProvider = DoubleCheck.provider(DatabaseModule_MonarchyFactory.create(databaseModule, provideRealmConfigurationProvider));
    // The ActivityManager is looked up once from the application Context and then feeds the
    // PerformanceChecker provider.
    this.provideActivityManagerProvider = DoubleCheck.provider(ImageLoadingModule_ProvideActivityManagerFactory.create(imageLoadingModule, contextProvider));
    this.getPerformanceCheckerProvider = DoubleCheck.provider(ImageLoadingModule_GetPerformanceCheckerFactory.create(imageLoadingModule, provideActivityManagerProvider));
    // Configuration and credentials are cached separately and both go into the S3 client. The
    // first S3 client request creates either of them if it has not been requested yet.
    this.getAWSConfigurationProvider = DoubleCheck.provider(ImageLoadingModule_GetAWSConfigurationFactory.create(imageLoadingModule, contextProvider));
    this.getCredProvider = DoubleCheck.provider(ImageLoadingModule_GetCredProviderFactory.create(imageLoadingModule, contextProvider));
    this.getS3ClientProvider = DoubleCheck.provider(ImageLoadingModule_GetS3ClientFactory.create(imageLoadingModule, contextProvider, getAWSConfigurationProvider, getCredProvider));
    // Unlike its inputs, this provider is not wrapped in DoubleCheck. The S3 client and
    // configuration are shared, but the component does not cache what this provider returns
    // between get() calls.
    this.getTransferUtilityProvider = ImageLoadingModule_GetTransferUtilityFactory.create(imageLoadingModule, contextProvider, getS3ClientProvider, getAWSConfigurationProvider);
    // Not cached. Each get() returns a new builder, and each build() on it yields an independent
    // ViewModelSubComponentImpl.
    this.viewModelSubComponentBuilderProvider = new Provider<ViewModelSubComponent.Builder>() {
      @Override
      public ViewModelSubComponent.Builder get() {
        return new ViewModelSubComponentBuilder();
      }
    };
    // Scoped, so every injection shares one factory. The factory receives the builder provider,
    // which means subcomponents are built when the factory asks for one, not here.
    this.provideViewModelFactoryProvider = DoubleCheck.provider(AppModule_ProvideViewModelFactoryFactory.create(appModule, viewModelSubComponentBuilderProvider));
    // One LruCache instance, created on first request, for both tagging fragments that take it.
    this.provideLRUcacheProvider = DoubleCheck.provider(AppModule_ProvideLRUcacheFactory.create(appModule));
    // The API service and Monarchy providers must already be assigned at this point, because the
    // repository factories keep the references passed to them now.
    this.profileRepositoryProvider = DoubleCheck.provider(ProfileRepository_Factory.create(provideApiServiceProvider, monarchyProvider));
    this.challengeRepositoryProvider = DoubleCheck.provider(ChallengeRepository_Factory.create(provideApiServiceProvider, monarchyProvider));
    this.litterGalleryRepositoryProvider = DoubleCheck.provider(LitterGalleryRepository_Factory.create(provideApiServiceProvider, monarchyProvider));
    this.uploadRepositoryProvider = DoubleCheck.provider(UploadRepository_Factory.create(provideApiServiceProvider, monarchyProvider));
    this.communityRepositoryProvider = DoubleCheck.provider(CommunityRepository_Factory.create(provideApiServiceProvider, monarchyProvider));
    // FirebaseRepository is built from the API service alone, with no Monarchy.
    this.firebaseRepositoryProvider = DoubleCheck.provider(FirebaseRepository_Factory.create(provideApiServiceProvider));
    this.leaderBoardRepositoryProvider = DoubleCheck.provider(LeaderBoardRepository_Factory.create(provideApiServiceProvider, monarchyProvider));
    this.notificationRepositoryProvider = DoubleCheck.provider(NotificationRepository_Factory.create(provideApiServiceProvider));

    // The fragment table has 48 entries, the same as the expected size given to newMapBuilder,
    // which only sizes the backing map. Each members injector receives the providers its fragment
    // declares, usually starting with the view model factory. NotificationDialogFragment is the
    // one entry without the factory; it takes only the challenge repository. For example,
    // CustomizationGlobalFragment gets the view model factory, the uncached TransferUtility
    // provider and the profile repository.
    this.fragmentInjectorProvider = dispatchingFragmentInjector(MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(48)
        .put(LandingLoginFragment.class, injectorFactory(LandingLoginFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(EmailLoginFragment.class, injectorFactory(EmailLoginFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(RegisterLandingFragment.class, injectorFactory(RegisterLandingFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(RegistrationWizardFragment.class, injectorFactory(RegistrationWizardFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(ForgotPasswordFragment.class, injectorFactory(ForgotPasswordFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(GuideFragment.class, injectorFactory(GuideFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(OnboardingLoginDetailsFragment.class, injectorFactory(OnboardingLoginDetailsFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(OnboardingNameFragment.class, injectorFactory(OnboardingNameFragment_MembersInjector.create(provideViewModelFactoryProvider)))
        .put(OnboardingUsernameFragment.class, injectorFactory(OnboardingUsernameFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(OnboardingProfileImageFragment.class, injectorFactory(OnboardingProfileImageFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(GarvoviaImpactFragment.class, injectorFactory(GarvoviaImpactFragment_MembersInjector.create(provideViewModelFactoryProvider, communityRepositoryProvider)))
        .put(PriorityFragment.class, injectorFactory(PriorityFragment_MembersInjector.create(provideViewModelFactoryProvider)))
        .put(CommunityFragment.class, injectorFactory(CommunityFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider, communityRepositoryProvider)))
        .put(NotificationDialogFragment.class, injectorFactory(NotificationDialogFragment_MembersInjector.create(challengeRepositoryProvider)))
        .put(LeaderBoardFragment.class, injectorFactory(LeaderBoardFragment_MembersInjector.create(provideViewModelFactoryProvider)))
        .put(OrganizersBoardFragment.class, injectorFactory(OrganizersBoardFragment_MembersInjector.create(provideViewModelFactoryProvider)))
        .put(CountriesBoardFragment.class, injectorFactory(CountriesBoardFragment_MembersInjector.create(provideViewModelFactoryProvider, leaderBoardRepositoryProvider)))
        .put(ContributorsBoardFragment.class, injectorFactory(ContributorsBoardFragment_MembersInjector.create(provideViewModelFactoryProvider, leaderBoardRepositoryProvider)))
        .put(LitterMapFragment.class, injectorFactory(LitterMapFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(MyChallengeListFragment.class, injectorFactory(MyChallengeListFragment_MembersInjector.create(provideViewModelFactoryProvider, challengeRepositoryProvider)))
        .put(ChallengesFragment.class, injectorFactory(ChallengesFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider, challengeRepositoryProvider)))
        .put(ChallengesDisplayListFragment.class, injectorFactory(ChallengesDisplayListFragment_MembersInjector.create(provideViewModelFactoryProvider, challengeRepositoryProvider, profileRepositoryProvider)))
        .put(ChallengesActiveExpiredDisplayListFragment.class, injectorFactory(ChallengesActiveExpiredDisplayListFragment_MembersInjector.create(provideViewModelFactoryProvider, challengeRepositoryProvider)))
        .put(ProfileFragment.class, injectorFactory(ProfileFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider, challengeRepositoryProvider, firebaseRepositoryProvider)))
        .put(EditProfileFragment.class, injectorFactory(EditProfileFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(LitterNewGalleryFragment.class, injectorFactory(LitterNewGalleryFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider, litterGalleryRepositoryProvider)))
        .put(LitterGalleryFragment.class, injectorFactory(LitterGalleryFragment_MembersInjector.create(provideViewModelFactoryProvider, litterGalleryRepositoryProvider)))
        .put(ChallengerBuilderMapFragment.class, injectorFactory(ChallengerBuilderMapFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(DetailsFragment.class, injectorFactory(DetailsFragment_MembersInjector.create(provideViewModelFactoryProvider)))
        .put(CustomizationFragment.class, injectorFactory(CustomizationFragment_MembersInjector.create(provideViewModelFactoryProvider)))
        .put(ChallengePrivacyFragment.class, injectorFactory(ChallengePrivacyFragment_MembersInjector.create(provideViewModelFactoryProvider)))
        .put(CampaignListingFragment.class, injectorFactory(CampaignListingFragment_MembersInjector.create(provideViewModelFactoryProvider, challengeRepositoryProvider)))
        .put(CustomizationGlobalFragment.class, injectorFactory(CustomizationGlobalFragment_MembersInjector.create(provideViewModelFactoryProvider, getTransferUtilityProvider, profileRepositoryProvider)))
        .put(DurationFragment.class, injectorFactory(DurationFragment_MembersInjector.create(provideViewModelFactoryProvider)))
        .put(LocationFragment.class, injectorFactory(LocationFragment_MembersInjector.create(provideViewModelFactoryProvider)))
        .put(NewTaggingActivityFragment.class, injectorFactory(NewTaggingActivityFragment_MembersInjector.create(provideViewModelFactoryProvider, litterGalleryRepositoryProvider, provideLRUcacheProvider)))
        .put(TaggingActivityFragment.class, injectorFactory(TaggingActivityFragment_MembersInjector.create(provideViewModelFactoryProvider, litterGalleryRepositoryProvider, provideLRUcacheProvider)))
        .put(TaggingBottomSheet.class, injectorFactory(TaggingBottomSheet_MembersInjector.create(provideViewModelFactoryProvider, litterGalleryRepositoryProvider)))
        .put(TaskFragment.class, injectorFactory(TaskFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(TaskDetailFragment.class, injectorFactory(TaskDetailFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(FacebookAccountFragment.class, injectorFactory(FacebookAccountFragment_MembersInjector.create(provideViewModelFactoryProvider, profileRepositoryProvider)))
        .put(SegmentWarningSafetyFragment.class, injectorFactory(SegmentWarningSafetyFragment_MembersInjector.create(provideViewModelFactoryProvider)))
        .put(SegmentSkipLocationFragment.class, injectorFactory(SegmentSkipLocationFragment_MembersInjector.create(provideViewModelFactoryProvider)))
        .put(SegmentDistanceTravelFragment.class, injectorFactory(SegmentDistanceTravelFragment_MembersInjector.create(provideViewModelFactoryProvider)))
        .put(SegmentSafetyQuestionsFragment.class, injectorFactory(SegmentSafetyQuestionsFragment_MembersInjector.create(provideViewModelFactoryProvider)))
        .put(SegmentActionsToPerformFragment.class, injectorFactory(SegmentActionsToPerformFragment_MembersInjector.create(provideViewModelFactoryProvider)))
        .put(SegmentDetailsNameFragment.class, injectorFactory(SegmentDetailsNameFragment_MembersInjector.create(provideViewModelFactoryProvider)))
        .put(SegmentDetailsPhotoConfirmationFragment.class, injectorFactory(SegmentDetailsPhotoConfirmationFragment_MembersInjector.create(provideViewModelFactoryProvider)))
        .build());
    // Built through the same helper as the populated injector, so both fragment providers have the
    // same type and either one can be passed to an activity's members injector.
    this.noFragmentInjectorProvider = dispatchingFragmentInjector(Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap());

    // The activity table has 70 entries. Each activity's members injector receives a fragment
    // injector provider first, then its own dependencies. For example, HomeActivity gets
    // fragmentInjectorProvider plus the challenge, upload, profile and firebase repositories.
    // MainActivity uses MvvmBaseActivity_MembersInjector, so it receives only the fragment
    // injector.
    this.activityInjectorFactories = MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(70)
        .put(MainActivity.class, injectorFactory(MvvmBaseActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(HomeActivity.class, injectorFactory(HomeActivity_MembersInjector.create(fragmentInjectorProvider, challengeRepositoryProvider, uploadRepositoryProvider, profileRepositoryProvider, firebaseRepositoryProvider)))
        .put(RegisterLandingActivity.class, injectorFactory(RegisterLandingActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(RegistrationActivity.class, injectorFactory(RegistrationActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(OnboardingActivity.class, injectorFactory(OnboardingActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(CameraActivity.class, injectorFactory(CameraActivity_MembersInjector.create(fragmentInjectorProvider, uploadRepositoryProvider, profileRepositoryProvider)))
        .put(LitterGalleryActivity.class, injectorFactory(LitterGalleryActivity_MembersInjector.create(fragmentInjectorProvider, litterGalleryRepositoryProvider)))
        .put(LitterGalleryRevampActivity.class, injectorFactory(LitterGalleryRevampActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(LitterNewGalleryActivity.class, injectorFactory(LitterNewGalleryActivity_MembersInjector.create(fragmentInjectorProvider, profileRepositoryProvider, litterGalleryRepositoryProvider)))
        .put(LitterNewGalleryRevampActivity.class, injectorFactory(LitterNewGalleryRevampActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(CommunityActivity.class, injectorFactory(CommunityActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(ChallengesActivity.class, injectorFactory(ChallengesActivity_MembersInjector.create(fragmentInjectorProvider, challengeRepositoryProvider)))
        .put(MyChallengeListActivity.class, injectorFactory(MyChallengeListActivity_MembersInjector.create(fragmentInjectorProvider, challengeRepositoryProvider)))
        .put(MyChallengeListRevampActivity.class, injectorFactory(MyChallengeListRevampActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(LocalListActivity.class, injectorFactory(LocalListActivity_MembersInjector.create(fragmentInjectorProvider, challengeRepositoryProvider, profileRepositoryProvider)))
        .put(GlobalListActivity.class, injectorFactory(GlobalListActivity_MembersInjector.create(fragmentInjectorProvider, challengeRepositoryProvider)))
        .put(ProfilePartnerChallengeActivity.class, injectorFactory(ProfilePartnerChallengeActivity_MembersInjector.create(fragmentInjectorProvider, challengeRepositoryProvider)))
        .put(ParticipationListActivity.class, injectorFactory(ParticipationListActivity_MembersInjector.create(noFragmentInjectorProvider, challengeRepositoryProvider, profileRepositoryProvider)))
        .put(ChallengeDetailActivity.class, injectorFactory(ChallengeDetailActivity_MembersInjector.create(fragmentInjectorProvider, challengeRepositoryProvider)))
        .put(AboutChallengeActivity.class, injectorFactory(AboutChallengeActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(ParticipationDetailActivity.class, injectorFactory(ParticipationDetailActivity_MembersInjector.create(fragmentInjectorProvider, challengeRepositoryProvider)))
        .put(CreateChallengeActivity.class, injectorFactory(CreateChallengeActivity_MembersInjector.create(fragmentInjectorProvider, challengeRepositoryProvider)))
        .put(ChallengeBuilderActivity.class, injectorFactory(ChallengeBuilderActivity_MembersInjector.create(fragmentInjectorProvider, provideViewModelFactoryProvider)))
        .put(ProfileActivity.class, injectorFactory(ProfileActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(UserProfileActivity.class, injectorFactory(UserProfileActivity_MembersInjector.create(fragmentInjectorProvider, profileRepositoryProvider, challengeRepositoryProvider)))
        .put(EditProfileActivity.class, injectorFactory(EditProfileActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(EditPartnerProfileActivity.class, injectorFactory(EditPartnerProfileActivity_MembersInjector.create(noFragmentInjectorProvider, profileRepositoryProvider, getTransferUtilityProvider)))
        .put(SplashActivity.class, injectorFactory(SplashActivity_MembersInjector.create(fragmentInjectorProvider, profileRepositoryProvider)))
        .put(CropActivity.class, injectorFactory(CropActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(EmailLoginActivity.class, injectorFactory(EmailLoginActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(LandingLoginActivity.class, injectorFactory(LandingLoginActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(FacebookRegisterActivity.class, injectorFactory(FacebookRegisterActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(ForgotActivity.class, injectorFactory(ForgotActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(VerifyPinActivity.class, injectorFactory(VerifyPinActivity_MembersInjector.create(fragmentInjectorProvider, profileRepositoryProvider)))
        .put(SetPasswordActivity.class, injectorFactory(SetPasswordActivity_MembersInjector.create(fragmentInjectorProvider, profileRepositoryProvider)))
        .put(TaggingActivity.class, injectorFactory(TaggingActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(ReviewLitterActivity.class, injectorFactory(ReviewLitterActivity_MembersInjector.create(fragmentInjectorProvider, litterGalleryRepositoryProvider)))
        .put(SettingActivity.class, injectorFactory(SettingActivity_MembersInjector.create(fragmentInjectorProvider, profileRepositoryProvider, firebaseRepositoryProvider)))
        .put(SearchTasksActivity.class, injectorFactory(SearchTasksActivity_MembersInjector.create(noFragmentInjectorProvider, profileRepositoryProvider)))
        .put(TaskDetailActivity.class, injectorFactory(TaskDetailActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(TasksActivity.class, injectorFactory(TasksActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(TermsAgreementActivity.class, injectorFactory(TermsAgreementActivity_MembersInjector.create(fragmentInjectorProvider, profileRepositoryProvider)))
        .put(TermsConditions.class, injectorFactory(TermsConditions_MembersInjector.create(fragmentInjectorProvider)))
        .put(PrivacyPolicyActivity.class, injectorFactory(PrivacyPolicyActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(LeaderBoardActivity.class, injectorFactory(LeaderBoardActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(NotificationListingActivity.class, injectorFactory(NotificationListingActivity_MembersInjector.create(fragmentInjectorProvider, notificationRepositoryProvider)))
        .put(SearchChallenges.class, injectorFactory(SearchChallenges_MembersInjector.create(fragmentInjectorProvider, challengeRepositoryProvider)))
        .put(PartnerProfileActivity.class, injectorFactory(PartnerProfileActivity_MembersInjector.create(fragmentInjectorProvider, profileRepositoryProvider, challengeRepositoryProvider)))
        .put(UploadGalleryActivity.class, injectorFactory(UploadGalleryActivity_MembersInjector.create(fragmentInjectorProvider, profileRepositoryProvider)))
        .put(UploadGalleryPagerActivity.class, injectorFactory(UploadGalleryPagerActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(ChallengeCodeDecisionActivity.class, injectorFactory(ChallengeCodeDecisionActivity_MembersInjector.create(noFragmentInjectorProvider, profileRepositoryProvider)))
        .put(ChallengerBuilderMapActivity.class, injectorFactory(ChallengerBuilderMapActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(ChallengeBuilderPlacePickerActivity.class, injectorFactory(ChallengeBuilderPlacePickerActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(ChallengeBuilderDatePickerActivity.class, injectorFactory(ChallengeBuilderDatePickerActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(NotificationPermissionActivity.class, injectorFactory(NotificationPermissionActivity_MembersInjector.create(noFragmentInjectorProvider, profileRepositoryProvider)))
        .put(CampaignListingActivity.class, injectorFactory(CampaignListingActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(ShareLocationActivity.class, injectorFactory(ShareLocationActivity_MembersInjector.create(fragmentInjectorProvider, profileRepositoryProvider)))
        .put(PreviewChallangeActivity.class, injectorFactory(PreviewChallangeActivity_MembersInjector.create(fragmentInjectorProvider, challengeRepositoryProvider)))
        .put(CampaignDetailActivity.class, injectorFactory(CampaignDetailActivity_MembersInjector.create(noFragmentInjectorProvider, challengeRepositoryProvider)))
        .put(ShareLocationDisclosureActivity.class, injectorFactory(ShareLocationDisclosureActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(StoryListActivity.class, injectorFactory(StoryListActivity_MembersInjector.create(noFragmentInjectorProvider, communityRepositoryProvider)))
        .put(SearchStoryActivity.class, injectorFactory(SearchStoryActivity_MembersInjector.create(noFragmentInjectorProvider, communityRepositoryProvider)))
        .put(LitterMapActivity.class, injectorFactory(LitterMapActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(SegmentDocumentActivity.class, injectorFactory(SegmentDocumentActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(SegmentDetailsCameraActivity.class, injectorFactory(SegmentDetailsCameraActivity_MembersInjector.create(fragmentInjectorProvider, profileRepositoryProvider)))
        .put(SegmentDetailsActivity.class, injectorFactory(SegmentDetailsActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(SegmentLandUseSelectionActivity.class, injectorFactory(SegmentLandUseSelectionActivity_MembersInjector.create(noFragmentInjectorProvider)))
        .put(SegmentSubLandUseSelectionActivity.class, injectorFactory(SegmentSubLandUseSelectionActivity_MembersInjector.create(noFragmentInjectorProvider)))
        .put(SegmentNotesActivity.class, injectorFactory(SegmentNotesActivity_MembersInjector.create(fragmentInjectorProvider)))
        .put(FaqAndResourcesActivity.class, injectorFactory(FaqAndResourcesActivity_MembersInjector.create(noFragmentInjectorProvider)))
        .build();

    // Service table. FileUploadService and FileBatchUploadService each get the uncached
    // TransferUtility provider plus the upload repository, and SaveTaggingService gets only the
    // API service. None of the services receives a fragment injector.
    this.serviceInjectorFactories = MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(3)
        .put(FileUploadService.class, injectorFactory(FileUploadService_MembersInjector.create(getTransferUtilityProvider, uploadRepositoryProvider)))
        .put(FileBatchUploadService.class, injectorFactory(FileBatchUploadService_MembersInjector.create(getTransferUtilityProvider, uploadRepositoryProvider)))
        .put(SaveTaggingService.class, injectorFactory(SaveTaggingService_MembersInjector.create(provideApiServiceProvider)))
        .build();
  }

  /**
   * Delegates to injectGarvoviaApp. Calling it again builds two new dispatching injectors, but
   * they use the same maps, this component and the cached Realm.
   */
  @Override
  public void inject(GarvoviaApp app) {
    injectGarvoviaApp(app);
  }

  /**
   * Returns the cached service. The first call may also build Retrofit and its OkHttpClient.
   */
  @Override
  public GarvoviaService getGarvoviaService() {
    return provideApiServiceProvider.get();
  }

  /**
   * Returns the same Retrofit instance the API service is created from.
   */
  @Override
  public Retrofit getRetrofit() {
    return provideRetrofitProvider.get();
  }

  /**
   * Returns the client from the Glide binding, not the client behind Retrofit.
   */
  @Override
  public OkHttpClient getOkHttpClient() {
    return provideOkHttpClientForGlideProvider.get();
  }

  /**
   * The first call also creates the ActivityManager this checker is built from.
   */
  @Override
  public PerformanceChecker getPerformanceChecker() {
    return getPerformanceCheckerProvider.get();
  }

  /**
   * Fills GarvoviaApp's fields in this order: Activity injector, Service injector, this component,
   * then Realm. The maps are completed in initialize, so each injector sees every entry.
   * newInstance builds a new DispatchingAndroidInjector on each call rather than reusing one.
   */
  private GarvoviaApp injectGarvoviaApp(GarvoviaApp instance) {
    // Because the string-keyed map is empty, Activity lookups use only the class-keyed entries. An
    // activity class missing from the map makes inject throw IllegalArgumentException.
    GarvoviaApp_MembersInjector.injectDispatchingAndroidInjector(instance, DispatchingAndroidInjector_Factory.<Activity>newInstance(activityInjectorFactories, Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap()));
    GarvoviaApp_MembersInjector.injectDispatchingServiceInjector(instance, DispatchingAndroidInjector_Factory.<Service>newInstance(serviceInjectorFactories, Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap()));
    // Gives the app this component, so the app object can reach accessors such as
    // getGarvoviaService.
    GarvoviaApp_MembersInjector.injectAppComponent(instance, this);
    // Calls get() now, so the Realm and its configuration are created during app injection if
    // nothing has requested them earlier.
    GarvoviaApp_MembersInjector.injectRealm(instance, provideRealmDatabaseProvider.get());
    return instance;
  }

  /**
   * Collects the single required input. application() may be called more than once, and the last
   * non-null value wins.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Null is rejected immediately with NullPointerException, so the field only ever holds a
      // non-null value or stays unset.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application() was never called, so no component is created
      // without an Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build() creates a separate component with its own module instances and cached
      // providers. Nothing is shared between two builds.
      return new DaggerAppComponent(application);
    }
  }

  /**
   * Declared as an inner class, not static, so the subcomponents it builds can read the enclosing
   * component's application field.
   */
  private final class ViewModelSubComponentBuilder implements ViewModelSubComponent.Builder {
    @Override
    public ViewModelSubComponent build() {
      return new ViewModelSubComponentImpl();
    }
  }

  /**
   * Holds no state. Each method call returns a new view model object.
   */
  private final class ViewModelSubComponentImpl implements ViewModelSubComponent {
    @Override
    public LoginViewModel loginViewModel() {
      // LoginViewModel takes no dependencies, so it is created with its plain constructor.
      return new LoginViewModel();
    }

    @Override
    public CreateChallengeViewModel createChallengeViewModel() {
      // Passes the component's Application to CreateChallengeViewModel's static creation method.
      // Each call yields a separate view model.
      return CreateChallengeViewModel_Factory.newCreateChallengeViewModel(application);
    }
  }
}
