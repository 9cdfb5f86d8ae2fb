/*
 * For each listed fragment type, registers a Dagger-generated child component whose injector goes
 * into a map keyed by that fragment class. When AppInjector sees an Injectable fragment being
 * created, AndroidSupportInjection fetches this map from the nearest HasSupportFragmentInjector
 * host and fills the fragment's @Inject members. The generated children take all their bindings
 * from the component that installs this module.
 */
package org.garvovia.android.di.modules

import dagger.Module
import dagger.android.ContributesAndroidInjector

import org.garvovia.android.ui.camera.segment.fragment.SegmentActionsToPerformFragment
import org.garvovia.android.ui.camera.segment.fragment.SegmentDetailsNameFragment
import org.garvovia.android.ui.camera.segment.fragment.SegmentDetailsPhotoConfirmationFragment
import org.garvovia.android.ui.camera.segment.fragment.SegmentDistanceTravelFragment
import org.garvovia.android.ui.camera.segment.fragment.SegmentSafetyQuestionsFragment
import org.garvovia.android.ui.camera.segment.fragment.SegmentSkipLocationFragment
import org.garvovia.android.ui.camera.segment.fragment.SegmentWarningSafetyFragment
import org.garvovia.android.ui.challengeBuilder.CampaignListingFragment
import org.garvovia.android.ui.challengeBuilder.ChallengerBuilderMapFragment
import org.garvovia.android.ui.challengeBuilder.createChallenge.ChallengePrivacyFragment
import org.garvovia.android.ui.challengeBuilder.createChallenge.CustomizationFragment
import org.garvovia.android.ui.challengeBuilder.createChallenge.CustomizationGlobalFragment
import org.garvovia.android.ui.challengeBuilder.createChallenge.DetailsFragment
import org.garvovia.android.ui.challengeBuilder.createChallenge.DurationFragment
import org.garvovia.android.ui.challengeBuilder.createChallenge.LocationFragment
import org.garvovia.android.ui.forgot.ForgotPasswordFragment
import org.garvovia.android.ui.gettingStarted.onboarding.GuideFragment
import org.garvovia.android.ui.gettingStarted.onboarding.GarvoviaImpactFragment
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingLoginDetailsFragment
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingNameFragment
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingProfileImageFragment
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingUsernameFragment
import org.garvovia.android.ui.gettingStarted.onboarding.PriorityFragment
import org.garvovia.android.ui.home.NotificationDialogFragment
import org.garvovia.android.ui.home.challenge.ChallengesActiveExpiredDisplayListFragment
import org.garvovia.android.ui.home.challenge.ChallengesDisplayListFragment
import org.garvovia.android.ui.home.challenge.ChallengesFragment
import org.garvovia.android.ui.home.challenge.MyChallengeListFragment
import org.garvovia.android.ui.home.community.CommunityFragment
import org.garvovia.android.ui.home.leaderboard.LeaderBoardFragment
import org.garvovia.android.ui.home.leaderboard.contributors.ContributorsBoardFragment
import org.garvovia.android.ui.home.leaderboard.countries.CountriesBoardFragment
import org.garvovia.android.ui.home.leaderboard.organizers.OrganizersBoardFragment
import org.garvovia.android.ui.home.litter.LitterMapFragment
import org.garvovia.android.ui.home.profile.ChangePasswordFragment
import org.garvovia.android.ui.home.profile.EditProfileFragment
import org.garvovia.android.ui.home.profile.LitterGalleryFragment
import org.garvovia.android.ui.home.profile.LitterNewGalleryFragment
import org.garvovia.android.ui.home.profile.ProfileFragment
import org.garvovia.android.ui.home.profile.tasks.TaskDetailFragment
import org.garvovia.android.ui.home.profile.tasks.TaskFragment
import org.garvovia.android.ui.home.profile.tasks.TasksFragment
import org.garvovia.android.ui.home.tagging.NewTaggingActivityFragment
import org.garvovia.android.ui.home.tagging.TaggingActivityFragment
import org.garvovia.android.ui.home.tagging.TaggingBottomSheet
import org.garvovia.android.ui.login.EmailLoginFragment
import org.garvovia.android.ui.login.LandingLoginFragment
import org.garvovia.android.ui.register.FacebookAccountFragment
import org.garvovia.android.ui.register.RegisterLandingFragment
import org.garvovia.android.ui.register.RegistrationWizardFragment

@Module
abstract class FragmentBuildersModule {

  /**
   * The map key is the return type, LandingLoginFragment. The method name is never read, so a name
   * mentioning an activity changes nothing.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeLandingLoginActivityFragment(): LandingLoginFragment

  /**
   * An Injectable fragment with no entry here makes AndroidSupportInjection throw because no
   * injector factory exists for its class, so EmailLoginFragment needs this line.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeEmailLoginFragment(): EmailLoginFragment

  /**
   * A new child component is built for each RegisterLandingFragment instance injected, so two
   * instances never share unscoped objects.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeLandingActivityFragment(): RegisterLandingFragment

  /**
   * With no modules argument, the generated child adds no bindings, so everything
   * RegistrationWizardFragment injects must come from an ancestor component.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeRegistrationWizardFragment(): RegistrationWizardFragment

  /**
   * Listing a fragment type twice across the installed modules duplicates a map key, and Dagger
   * rejects that at compile time.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeForgotPasswordFragment(): ForgotPasswordFragment

  /**
   * Injection runs in onFragmentCreated, which fires after the fragment's own onCreate has
   * returned, so GuideFragment cannot read injected members inside its onCreate.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeGuideFragment(): GuideFragment

  @ContributesAndroidInjector
  internal abstract fun contributeOnboardingLoginDetailsFragment(): OnboardingLoginDetailsFragment

  /**
   * No scope annotation is given, so no binding can live exactly as long as
   * OnboardingNameFragment.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeOnboardingNameFragment(): OnboardingNameFragment

  /**
   * Lookup uses the exact runtime class, so a subclass of OnboardingUsernameFragment would need
   * its own entry.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeOnboardingUsernameFragment(): OnboardingUsernameFragment

  @ContributesAndroidInjector
  internal abstract fun contributeOnboardingProfileImageFragment(): OnboardingProfileImageFragment

  /**
   * GarvoviaImpactFragment is only injected inside an AppCompatActivity, since AppInjector
   * registers fragment callbacks on no other activity type.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeGarvoviaImpactFragment(): GarvoviaImpactFragment

  /**
   * The injector is found in the first HasSupportFragmentInjector along the parent-fragment chain,
   * then the activity, then the application. That host's component must install this module.
   */
  @ContributesAndroidInjector
  internal abstract fun contributePriorityFragment(): PriorityFragment

  /**
   * Deleting an entry still compiles, but the matching Injectable fragment then fails at runtime
   * when it is created.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeCommunityActivityFragment(): CommunityFragment

  /**
   * A dialog fragment is injected like any other, because showing it creates it in a fragment
   * manager that the recursive callbacks watch.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeNotificationDialogFragment(): NotificationDialogFragment

  /**
   * Fragments nested in LeaderBoardFragment are injected through the same recursive callbacks.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeLeaderBoardFragment(): LeaderBoardFragment

  /**
   * Each board fragment needs its own entry, because one entry never covers sibling types.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeOrganizersBoardFragment(): OrganizersBoardFragment

  @ContributesAndroidInjector
  internal abstract fun contributeCountriesBoardFragment(): CountriesBoardFragment

  @ContributesAndroidInjector
  internal abstract fun contributeContributorsBoardFragment(): ContributorsBoardFragment

  /**
   * LitterMapFragment is injected again whenever it is re-created, such as after a configuration
   * change, so its unscoped objects are rebuilt.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeLitterMapFragment(): LitterMapFragment

  @ContributesAndroidInjector
  internal abstract fun contributeMyChallengeListFragment(): MyChallengeListFragment

  @ContributesAndroidInjector
  internal abstract fun contributeChallengesFragment(): ChallengesFragment

  /**
   * The key is the return type, ChallengesDisplayListFragment, whatever the method name says.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeMyChallengesActivityFragment(): ChallengesDisplayListFragment

  @ContributesAndroidInjector
  internal abstract fun contributeChallengesActiveExpiredDisplayListFragment(): ChallengesActiveExpiredDisplayListFragment

  @ContributesAndroidInjector
  internal abstract fun contributeProfileFragment(): ProfileFragment

  @ContributesAndroidInjector
  internal abstract fun contributeEditProfileFragment(): EditProfileFragment

  @ContributesAndroidInjector
  internal abstract fun contributeChangePasswordFragment(): ChangePasswordFragment

  /**
   * LitterNewGalleryFragment and LitterGalleryFragment are separate keys, so each needs its own
   * line even if one extends the other.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeLitterNewGalleryFragment(): LitterNewGalleryFragment

  @ContributesAndroidInjector
  internal abstract fun contributeLitterGalleryFragment(): LitterGalleryFragment

  @ContributesAndroidInjector
  internal abstract fun contributeChallengerBuilderMapFragment(): ChallengerBuilderMapFragment

  /**
   * The key is the fully qualified class DetailsFragment, so a same-named class in another package
   * would need a separate line.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeChallengerDetailsFragment(): DetailsFragment

  @ContributesAndroidInjector
  internal abstract fun contributeCustomizationFragment(): CustomizationFragment

  @ContributesAndroidInjector
  internal abstract fun contributeChallengePrivacyFragment(): ChallengePrivacyFragment

  @ContributesAndroidInjector
  internal abstract fun contributeCampaignListingFragment(): CampaignListingFragment

  @ContributesAndroidInjector
  internal abstract fun contributeCustomizationGlobalFragment(): CustomizationGlobalFragment

  /**
   * Being in the same package gives these challenge fragments no shared entry; each is listed
   * alone.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeDurationFragment(): DurationFragment

  @ContributesAndroidInjector
  internal abstract fun contributeLocationFragment(): LocationFragment

  @ContributesAndroidInjector
  internal abstract fun contributeNewTaggingActivityFragment(): NewTaggingActivityFragment

  @ContributesAndroidInjector
  internal abstract fun contributeTaggingActivityFragment(): TaggingActivityFragment

  /**
   * If TaggingBottomSheet implements Injectable, it is injected when its fragment manager creates
   * it, the same as any other fragment.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeTaggingBottomSheetFragment(): TaggingBottomSheet

  @ContributesAndroidInjector
  internal abstract fun contributeTaskFragment(): TaskFragment

  @ContributesAndroidInjector
  internal abstract fun contributeTasksFragment(): TasksFragment

  /**
   * TaskFragment, TasksFragment and TaskDetailFragment are three distinct keys, each matched by
   * its exact class.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeTaskDetailFragment(): TaskDetailFragment

  /**
   * This entry adds no bindings, so anything FacebookAccountFragment injects must come from a
   * parent component.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeFacebookAccountFragment(): FacebookAccountFragment

  // region Segments
  // ==============================
  /*SEGMENT IMPLEMENTATION*/
  @ContributesAndroidInjector
  internal abstract fun contributeSegmentWarningSafetyFragment(): SegmentWarningSafetyFragment

  /**
   * The segment fragments follow the same rules as the others; the region markers and the ordering
   * only help readers.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeSegmentSkipLocationFragment(): SegmentSkipLocationFragment

  @ContributesAndroidInjector
  internal abstract fun contributeSegmentDistanceTravelFragment(): SegmentDistanceTravelFragment

  /**
   * The key is SegmentSafetyQuestionsFragment; the method's name plays no part in lookup.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeSegmentSegmentSafetyQuestionsFragment(): SegmentSafetyQuestionsFragment

  @ContributesAndroidInjector
  internal abstract fun contributeSegmentActionsToPerformFragment(): SegmentActionsToPerformFragment

  @ContributesAndroidInjector
  internal abstract fun contributeSegmentDetailsNameFragment(): SegmentDetailsNameFragment

  /**
   * The key is SegmentDetailsPhotoConfirmationFragment, and no code calls this method by name.
   */
  @ContributesAndroidInjector
  internal abstract fun contributeSegmentDetailsPhotoConfirmationFragmentt(): SegmentDetailsPhotoConfirmationFragment
  // ==============================
  // endregion
}
