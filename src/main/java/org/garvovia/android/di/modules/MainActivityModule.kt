/*
 * Registers the app's activities with Dagger's Android injection support, so each listed activity
 * can have its fields filled by a generated subcomponent. Each abstract method is read only by the
 * annotation processor. Its return type names the activity, and its modules argument lists what is
 * installed in that activity's subcomponent. Most entries install FragmentBuildersModule, so the
 * fragments an activity hosts can be injected under it; entries with a bare annotation get a
 * subcomponent without those bindings. None of these methods is called directly.
 */
package org.garvovia.android.di.modules

import dagger.Module
import dagger.android.ContributesAndroidInjector

import org.garvovia.android.MainActivity
import org.garvovia.android.ui.SplashActivity
import org.garvovia.android.ui.camera.CameraActivity
import org.garvovia.android.ui.camera.segment.SegmentDetailsActivity
import org.garvovia.android.ui.camera.segment.SegmentDetailsCameraActivity
import org.garvovia.android.ui.camera.segment.SegmentDocumentActivity
import org.garvovia.android.ui.camera.segment.SegmentLandUseSelectionActivity
import org.garvovia.android.ui.camera.segment.SegmentNotesActivity
import org.garvovia.android.ui.camera.segment.SegmentSubLandUseSelectionActivity
import org.garvovia.android.ui.challenge.AboutChallengeActivity
import org.garvovia.android.ui.challenge.CampaignDetailActivity
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.ui.challenge.ParticipationDetailActivity
import org.garvovia.android.ui.challengeBuilder.CampaignListingActivity
import org.garvovia.android.ui.challengeBuilder.ChallengeBuilderDatePickerActivity
import org.garvovia.android.ui.challengeBuilder.ChallengeBuilderPlacePickerActivity
import org.garvovia.android.ui.challengeBuilder.ChallengerBuilderMapActivity
import org.garvovia.android.ui.challengeBuilder.CreateChallengeActivity
import org.garvovia.android.ui.challengeBuilder.createChallenge.ChallengeBuilderActivity
import org.garvovia.android.ui.challengeBuilder.createChallenge.PreviewChallangeActivity
import org.garvovia.android.ui.challengeCode.ChallengeCodeDecisionActivity
import org.garvovia.android.ui.crop.CropActivity
import org.garvovia.android.ui.forgot.ForgotActivity
import org.garvovia.android.ui.forgot.SetPasswordActivity
import org.garvovia.android.ui.forgot.VerifyPinActivity
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingActivity
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.ui.home.challenge.ChallengesActivity
import org.garvovia.android.ui.home.challenge.GlobalListActivity
import org.garvovia.android.ui.home.challenge.LocalListActivity
import org.garvovia.android.ui.home.challenge.MyChallengeListActivity
import org.garvovia.android.ui.home.challenge.MyChallengeListRevampActivity
import org.garvovia.android.ui.home.challenge.ParticipationListActivity
import org.garvovia.android.ui.home.challenge.SearchChallenges
import org.garvovia.android.ui.home.community.CommunityActivity
import org.garvovia.android.ui.home.community.SearchStoryActivity
import org.garvovia.android.ui.home.community.StoryListActivity
import org.garvovia.android.ui.home.community.gallery.UploadGalleryActivity
import org.garvovia.android.ui.home.community.gallery.UploadGalleryPagerActivity
import org.garvovia.android.ui.home.faqAndResources.FaqAndResourcesActivity
import org.garvovia.android.ui.home.leaderboard.LeaderBoardActivity
import org.garvovia.android.ui.home.litter.LitterMapActivity
import org.garvovia.android.ui.home.profile.ChangePasswordActivity
import org.garvovia.android.ui.home.profile.EditProfileActivity
import org.garvovia.android.ui.home.profile.LitterGalleryActivity
import org.garvovia.android.ui.home.profile.LitterGalleryRevampActivity
import org.garvovia.android.ui.home.profile.LitterNewGalleryActivity
import org.garvovia.android.ui.home.profile.LitterNewGalleryRevampActivity
import org.garvovia.android.ui.home.profile.ProfileActivity
import org.garvovia.android.ui.home.profile.ReviewLitterActivity
import org.garvovia.android.ui.home.profile.UserProfileActivity
import org.garvovia.android.ui.home.profile.tasks.SearchTasksActivity
import org.garvovia.android.ui.home.profile.tasks.TaskDetailActivity
import org.garvovia.android.ui.home.profile.tasks.TasksActivity
import org.garvovia.android.ui.home.setting.SettingActivity
import org.garvovia.android.ui.home.tagging.TaggingActivity
import org.garvovia.android.ui.login.EmailLoginActivity
import org.garvovia.android.ui.login.LandingLoginActivity
import org.garvovia.android.ui.notification.NotificationListingActivity
import org.garvovia.android.ui.notification.NotificationPermissionActivity
import org.garvovia.android.ui.partner.EditPartnerProfileActivity
import org.garvovia.android.ui.partner.PartnerProfileActivity
import org.garvovia.android.ui.partner.ProfilePartnerChallengeActivity
import org.garvovia.android.ui.register.FacebookRegisterActivity
import org.garvovia.android.ui.register.RegisterLandingActivity
import org.garvovia.android.ui.register.RegistrationActivity
import org.garvovia.android.ui.shareLocation.ShareLocationActivity
import org.garvovia.android.ui.shareLocation.ShareLocationDisclosureActivity
import org.garvovia.android.ui.terms.PrivacyPolicyActivity
import org.garvovia.android.ui.terms.TermsAgreementActivity
import org.garvovia.android.ui.terms.TermsConditions

/**
 * Abstract because Dagger only reads the method signatures. For each one it generates a
 * subcomponent and an injector factory, and adds them to the activity injector map keyed by the
 * activity class. Each activity type can appear only once here, because a second method returning
 * the same class would put a duplicate key into that map.
 */
@Module
abstract class MainActivityModule {

    /**
     * MainActivity's subcomponent includes FragmentBuildersModule, so fragments it hosts can be
     * injected through it. The method is internal, so it stays out of the module's public surface.
     */
    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeMainActivity(): MainActivity

    /**
     * A new subcomponent is created each time a HomeActivity instance is injected, not once for
     * the whole app.
     */
    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeHomeActivity(): HomeActivity

    /**
     * The method name and the returned class differ. Dagger keys only on the return type, so this
     * binds RegisterLandingActivity, and renaming the method changes nothing at run time.
     */
    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeLandingActivity(): RegisterLandingActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeRegistrationActivity(): RegistrationActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeOnboardingActivity(): OnboardingActivity

    /**
     * Changing the modules list here changes only what CameraActivity's own subcomponent can
     * provide, not what other activities get.
     */
    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeCameraActivity(): CameraActivity

    /**
     * The four litter gallery variants each have their own entry, because a binding for one
     * activity class does not cover another, however similar their names.
     */
    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeLitterGalleryActivity(): LitterGalleryActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeLitterGalleryRevampActivity(): LitterGalleryRevampActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeLitterNewGalleryActivity(): LitterNewGalleryActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeLitterNewGalleryRevampActivity(): LitterNewGalleryRevampActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeCommunityActivity(): CommunityActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeChallengesActivity(): ChallengesActivity


    /**
     * The name says MyList, but the key is MyChallengeListActivity. The revamp variant below needs
     * its own entry for the same reason as the gallery variants.
     */
    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeMyListActivity(): MyChallengeListActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeMyChallengeListRevampActivity(): MyChallengeListRevampActivity


    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeLocalListActivity(): LocalListActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeGlobalListActivity(): GlobalListActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeProfilePartnerChallengeActivity(): ProfilePartnerChallengeActivity

    /**
     * No modules argument, so ParticipationListActivity's subcomponent gets no
     * FragmentBuildersModule bindings. To give this activity an injectable fragment, add the
     * module here.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeParticipatingListActivity(): ParticipationListActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeChallengeDetailActivity(): ChallengeDetailActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeAboutChallengeActivity(): AboutChallengeActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeParticipationDetailActivity(): ParticipationDetailActivity

    /**
     * CreateChallengeActivity, ChallengeBuilderActivity below, and the map, place and date pickers
     * further down are separate keys. Each must be listed for its activity to be injected.
     */
    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeCreateChallengeActivity(): CreateChallengeActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeChallengeBuilderActivity(): ChallengeBuilderActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeProfileActivity(): ProfileActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeUserProfileActivity(): UserProfileActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeEditProfileActivity(): EditProfileActivity

    /**
     * Unlike PartnerProfileActivity further down, the edit screen installs no fragment bindings.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeEditPartnerProfileActivity(): EditPartnerProfileActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeChangePasswordActivity(): ChangePasswordActivity

    /**
     * The order of methods in this class has no effect on which binding is used or on when
     * subcomponents are built.
     */
    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeSplashActivity(): SplashActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeCropActivity(): CropActivity

    /**
     * Email login, landing login and Facebook registration are separate activity classes, so each
     * is keyed on its own even though they serve one sign-in flow.
     */
    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeEmailLoginActivity(): EmailLoginActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeLandingLoginActivity(): LandingLoginActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeFacebookRegisterActivity(): FacebookRegisterActivity

    /**
     * The three forgot-password screens (ForgotActivity, VerifyPinActivity, SetPasswordActivity)
     * each need their own entry, since sharing a package does not share a binding.
     */
    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeForgotActivity(): ForgotActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeVerifyPinActivity(): VerifyPinActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeSetPasswordActivity(): SetPasswordActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeTaggingActivity(): TaggingActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeReviewLitterActivity(): ReviewLitterActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeSettingActivity(): SettingActivity

    /**
     * SearchTasksActivity has a bare annotation, while TaskDetailActivity and TasksActivity below
     * install FragmentBuildersModule. Fragment injection is therefore available in only two of the
     * three task screens.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeSearchTasksActivity(): SearchTasksActivity


    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeTaskDetailActivity(): TaskDetailActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeTasksActivity(): TasksActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeTermsAgreementActivity(): TermsAgreementActivity

    /**
     * The key is the class TermsConditions, even though the method is named
     * contributeTermsActivity.
     */
    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeTermsActivity(): TermsConditions

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributePrivacyPolicyActivity(): PrivacyPolicyActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeLeaderBoardActivity(): LeaderBoardActivity

    /**
     * Keyed by NotificationListingActivity; the shorter method name has no effect on the binding.
     */
    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeNotificationListActivity(): NotificationListingActivity

    /**
     * Keyed by the class SearchChallenges, which has no Activity suffix in its name.
     */
    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeSearchChallengesActivity(): SearchChallenges

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributePartnerProfileActivity(): PartnerProfileActivity

    /**
     * The upload gallery and its pager are separate activities, so each needs its own entry to be
     * injected.
     */
    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeUploadGalleryActivity(): UploadGalleryActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeUploadGalleryPagerActivity(): UploadGalleryPagerActivity


    /**
     * ChallengeCodeDecisionActivity has a bare annotation, as do the notification permission,
     * campaign detail, story list, story search, both land-use selection and FAQ entries below.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeChallengeCodeDecisionActivity(): ChallengeCodeDecisionActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeChallengerBuilderMapActivity(): ChallengerBuilderMapActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeChallengeBuilderPlacePickerActivity(): ChallengeBuilderPlacePickerActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeChallengeBuilderDatePickerActivity(): ChallengeBuilderDatePickerActivity

    @ContributesAndroidInjector
    internal abstract fun contributeNotificationPermissionActivity(): NotificationPermissionActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeCampaignListingActivity(): CampaignListingActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeShareLocationActivity(): ShareLocationActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributePreviewChallangeActivity(): PreviewChallangeActivity

    /**
     * CampaignDetailActivity gets no fragment bindings, while CampaignListingActivity above does.
     * Moving a fragment that needs injection from one to the other changes whether it can be
     * injected.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeCampaignDetailActivity(): CampaignDetailActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeShareLocationDisclosureActivity(): ShareLocationDisclosureActivity

    /**
     * The story list and story search screens both have bare annotations, so neither subcomponent
     * carries FragmentBuildersModule.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeStoryListActivity(): StoryListActivity

    @ContributesAndroidInjector
    internal abstract fun contributeSearchStoryActivity(): SearchStoryActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeLitterMapActivity(): LitterMapActivity

    /**
     * In the segment flow, the document, details camera, details and notes screens install
     * FragmentBuildersModule, and the two land-use selection screens do not.
     */
    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeSegmentDocumentActivity(): SegmentDocumentActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeSegmentDetailsCameraActivity(): SegmentDetailsCameraActivity

    /**
     * Named SegmentStart, but the key is SegmentDetailsActivity, which is what gets the injector.
     */
    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeSegmentStartDetailsActivity(): SegmentDetailsActivity

    @ContributesAndroidInjector
    internal abstract fun contributeSegmentLandUseSelectionActivity(): SegmentLandUseSelectionActivity

    @ContributesAndroidInjector
    internal abstract fun contributeSegmentSubLandUseSelectionActivity(): SegmentSubLandUseSelectionActivity

    @ContributesAndroidInjector(modules = arrayOf(FragmentBuildersModule::class))
    internal abstract fun contributeSegmentNotesActivity(): SegmentNotesActivity

    /**
     * Last entry. A new activity is added as another method of this form, choosing the modules
     * argument by whether its fragments need injection.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeFaqAndResourcesActivity(): FaqAndResourcesActivity
}
