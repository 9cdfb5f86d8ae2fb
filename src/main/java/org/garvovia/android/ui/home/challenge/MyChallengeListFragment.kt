/*
 * Shows a user's challenges in up to two tabs (participating and created) and, for one chosen
 * challenge, a sliding bottom sheet with its details. The arguments built by newInstance are read
 * into fields in getBundle, and the role permissions are read in checkRolePermissions; together
 * these decide which child list fragments the pager gets. openChallengeDetail is public and fills
 * the bottom sheet, styles it as a global or local challenge, wires the participate button and
 * opens the sliding layer as a preview. Opening the layer fully, tapping View or participating
 * successfully starts ChallengeDetailActivity. Delayed closes of the layer posted through
 * handlerForSlider are dropped in onDestroy.
 */
package org.garvovia.android.ui.home.challenge

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.wunderlist.slidinglayer.SlidingLayer
import javax.inject.Inject
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.database.getLoggedInUserFromDB
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.getPartnerProfileFromDB
import org.garvovia.android.database.getUserRoleTypeFromDB
import org.garvovia.android.database.saveChallengeParticipatedToDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.FragmentMyChallengeListBinding
import org.garvovia.android.databinding.LayoutChallengeBottomsheetBinding
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.ui.adapters.FragmentPagerAdapter
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.ui.home.profile.ProfileActivity
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.getBannerBackgroundResource
import org.garvovia.android.utils.getFormattedNumberString
import org.garvovia.android.utils.calculatePercentage
import org.garvovia.android.utils.generateMapImageURL
import org.garvovia.android.utils.getShortDateTime
import org.garvovia.android.utils.constants.ChallengeDisplayType
import org.garvovia.android.utils.constants.UserRole
import org.garvovia.android.utils.extension.openProfileView
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.RtlViewPager
import timber.log.Timber

class MyChallengeListFragment : BaseFragment<FragmentMyChallengeListBinding>() {

    companion object {
        /**
         * Packs the options into the fragment's arguments under the same keys that getBundle reads
         * back. The role and role id are written only when non-null. getBundle then falls back to
         * the individual role when the role key is absent.
         */
        fun newInstance(isProfileClickable: Boolean, shouldOpenProfile: Boolean, isComingFromProfileView: Boolean, currentViewingUserID: Int, userRole: String? = null, userRoleId: Int? = null, displayChallengeFromNetworkOnly: Boolean): MyChallengeListFragment {
            val myChallengeListFragment = MyChallengeListFragment()

            val args = Bundle()
            args.putBoolean("profile_clickable", isProfileClickable)
            args.putBoolean("should_open_profile", shouldOpenProfile)
            args.putBoolean("is_coming_from_profile_screen", isComingFromProfileView)
            args.putInt("user_profile_id", currentViewingUserID)
            if (userRole != null) {
                args.putString("user_role_type", userRole)
            }
            if (userRoleId != null) {
                args.putInt("user_role_id", userRoleId)
            }
            args.putBoolean("display_challenge_from_network_only", displayChallengeFromNetworkOnly)

            myChallengeListFragment.arguments = args
            return myChallengeListFragment
        }
    }

    /**
     * Lets BaseFragment inflate this fragment's generated binding. The code below reaches that
     * binding as dataBinding, which may be null.
     */
    override val bindingInflater: (layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> FragmentMyChallengeListBinding
        get() = FragmentMyChallengeListBinding::inflate

    @Inject
    lateinit var challengesRepo: ChallengeRepository

    /**
     * Each flag is overwritten by getBundle from the arguments. getBundle uses false or 0 for any
     * key that is missing, so these initial values last only until it runs.
     */
    private var isProfileClickable = true
    private var shouldOpenProfile = false
    private var isComingFromProfileView = false
    private var currentViewingUserID = 0
    private var displayChallengeFromNetworkOnly = false
    /**
     * Carries the delayed slider closes from closeSliderLayer, so onDestroy can cancel all of them
     * in one call.
     */
    private val handlerForSlider = Handler()

    private var userRole: String = UserRole.INDIVIDUAL.roleType

    lateinit var adapter: FragmentPagerAdapter

    /**
     * Permission flags filled by checkRolePermissions. The first two decide which tabs exist, and
     * the third hides the participate button.
     */
    private var viewParticipating = true
    private var viewCreated = true
    private var isParticipationAllowed = true

    /**
     * Must run before setUpFragmentPager and openChallengeDetail, because both read these flags
     * instead of asking for the permissions again.
     */
    private fun checkRolePermissions() {
       viewParticipating = userHasPermission(PermissionType.VIEW_PARTICIPATING_CHALLENGE)
       viewCreated = userHasPermission(PermissionType.VIEW_CREATED_CHALLENGE)
       isParticipationAllowed = userHasPermission(PermissionType.PARTICIPATE_CHALLENGE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    private fun setupToolbar() {
    }

    /**
     * Cancels any pending slider close so it cannot run after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        clearHandlerCallbacks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Permissions and arguments are loaded first because the pager tabs depend on both of
        // them.
        checkRolePermissions()
        getBundle()
        setUpFragmentPager()
        setUserAvatar()

        // The join text opens the full challenge list so the user can find challenges to join.
        dataBinding?.txtJoin?.setOnClickListener {
            context?.let { ctx ->
                startActivity(
                    Intent(ctx, ChallengesActivity::class.java)
                )
            }
        }
    }

    /**
     * Builds a fresh adapter each time it is called, so the tab set always reflects the current
     * flags. The participating tab is shown when the user may view participating challenges or is
     * looking at someone else's list. On their own list without that permission, it is still added
     * when coming from the profile screen and shouldOpenProfile is false. For example, own id 7,
     * viewing id 7, no permission, coming from profile, shouldOpenProfile false: one participating
     * tab is added.
     */
    private fun setUpFragmentPager() {
        adapter = FragmentPagerAdapter(childFragmentManager)

        if (viewParticipating || currentViewingUserID != getLoggedInUserIDFromDB()){
            adapter.addFragment(
                ChallengesDisplayListFragment.newInstance(
                    currentViewingUserID,
                    userRole,
                    isProfileClickable,
                    ChallengeDisplayType.PARTICIPATE_VIEW.displayType,
                    displayChallengeFromNetworkOnly,
                    isComingFromProfileView
                ), getString(R.string.participating)
            )
        } else if (!shouldOpenProfile) {
            if (isComingFromProfileView ) {
                adapter.addFragment(
                    ChallengesDisplayListFragment.newInstance(
                        currentViewingUserID,
                        userRole,
                        isProfileClickable,
                        ChallengeDisplayType.PARTICIPATE_VIEW.displayType,
                        displayChallengeFromNetworkOnly,
                        isComingFromProfileView
                    ), getString(R.string.participating)
                )
            }
        }

        // The created tab follows the same permission-or-other-user rule. From the profile screen
        // it uses the plain list fragment; otherwise it uses the fragment that splits active and
        // expired challenges.
        if (viewCreated || currentViewingUserID != getLoggedInUserIDFromDB()) {
            if (isComingFromProfileView) {

                adapter.addFragment(
                    ChallengesDisplayListFragment.newInstance(
                        currentViewingUserID,
                        userRole,
                        isProfileClickable,
                        ChallengeDisplayType.CREATED_VIEW.displayType,
                        displayChallengeFromNetworkOnly,
                        isComingFromProfileView
                    ), getString(R.string.created)
                )
            } else {
                adapter.addFragment(
                    ChallengesActiveExpiredDisplayListFragment.newInstance(
                        currentViewingUserID,
                        userRole,
                        isProfileClickable,
                        ChallengeDisplayType.CREATED_VIEW.displayType,
                        displayChallengeFromNetworkOnly,
                        isComingFromProfileView
                    ), getString(R.string.created)
                )
            }
        }


        // With at most two tabs, a limit of 2 keeps every page alive while the user swipes.
        dataBinding?.viewPager?.offscreenPageLimit = 2
        dataBinding?.viewPager?.adapter = adapter
        // Needs the fragment's view to exist, which holds here because this runs from
        // onViewCreated onward.
        dataBinding?.tabs?.setupWithViewPager(view!!.findViewById<RtlViewPager>(R.id.viewPager))
    }

    private fun clearHandlerCallbacks() {
        handlerForSlider.removeCallbacksAndMessages(null)
    }

    /**
     * Shows the logged-in account's picture, not the viewed user's. A partner role uses the
     * partner profile picture, and every other role uses the individual user's picture.
     */
    private fun setUserAvatar() {

        val partner = getPartnerProfileFromDB()
        val individual = getLoggedInUserFromDB()

        val roleData = getUserRoleTypeFromDB()


        var photoURL: String? = null
        if (roleData == UserRole.PARTNER.roleType) {
            photoURL = partner?.profilePicture
        } else {
            photoURL = individual?.profilePicture
        }

        // A light grey fill stands in while the image loads and replaces it if loading fails. The
        // image is cropped to a circle.
        val requestOptions = RequestOptions()
        requestOptions.placeholder(ColorDrawable(
            ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)))
        requestOptions.error(ColorDrawable(
            ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)))
        requestOptions.circleCrop()

        // For partners, the profile's updatedAt becomes part of Glide's cache key, so a changed
        // updatedAt makes Glide load the picture again instead of using the cached copy.
        if (getUserRoleTypeFromDB() == UserRole.PARTNER.roleType){
            requestOptions.signature(ObjectKey(partner?.updatedAt ?: ""))
        }

        // The non-null assertion throws if the binding or avatar view is missing when this runs.
        Glide.with(this)
            .load(photoURL)
            .apply(requestOptions)
            .apply(RequestOptions.circleCropTransform())
            .into(dataBinding?.layoutUserAvatar?.imgProfilePicture!!)

        // Open the profile when the avatar is tapped
        dataBinding?.layoutUserAvatar?.imgProfilePicture?.setOnClickListener {
            context?.let { context ->
                startActivity(Intent(context, ProfileActivity::class.java))
            }
        }
    }

    /**
     * Closes the layer one second later, without a smooth animation, through the shared handler
     * that onDestroy clears.
     */
    private fun closeSliderLayer() {
        handlerForSlider.postDelayed({
            dataBinding?.slidingLayerForChallenge?.closeLayer(false)
        }, 1000)
    }

    /**
     * Fills the shared bottom-sheet views for this challenge and then opens the layer as a
     * preview. Because the views are reused, every call resets the text, visibility and listeners
     * that differ between global and local challenges. The isProfileClickable parameter shadows
     * the field of the same name; it gates the logo tap here and is passed on for when the layer
     * is fully opened.
     */
    fun openChallengeDetail(challenge: ChallengeModel, isProfileClickable: Boolean) {
        val bottomSheetBinding: LayoutChallengeBottomsheetBinding? = dataBinding?.challengeBottomSheet
        bottomSheetBinding?.apply {
            Glide.with(this@MyChallengeListFragment)
                .load(challenge.user?.profilePicture)
                .apply(RequestOptions.circleCropTransform())
                .into(imageviewLogo)

            // From the profile screen, tapping the logo opens the creator's profile only when the
            // caller allows it. Elsewhere the tap is always wired.
            if (isComingFromProfileView) {
                if (isProfileClickable) {
                    imageviewLogo?.setOnClickListener {
                        closeSliderLayer() // Close slider first
                        // The profile opens only when the creator, the creator's id and the
                        // creator's user type are all non-null; otherwise the tap only closes the
                        // slider.
                        challenge.user?.let { user01 ->
                            user01.id?.toInt()?.let { userId ->
                                user01.userType?.let { userType ->
                                    openProfileView(
                                            this@MyChallengeListFragment, userId, challenge.partnerId, userType
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                imageviewLogo?.setOnClickListener {
                    closeSliderLayer() // Close slider first
                    challenge.user?.let { user02 ->
                        user02.id?.toInt()?.let { userId ->
                            user02.userType?.let { userType ->
                                openProfileView(
                                        this@MyChallengeListFragment, userId, challenge.partnerId, userType
                                )
                            }
                        }
                    }
                }
            }

            textviewSlug.text = challenge.user?.fullName
            // Joins the formatted start and expiry dates with a dash. The start date is converted
            // to a string first, before the same formatter is applied.
            textviewDate.text = String.format("%1s - %2s", challenge.startDate.toString().getShortDateTime(), challenge.expiresAt.getShortDateTime())
            textviewTitle.text = challenge.name

            // Members see View and others see Participate. The button is hidden without the
            // participate permission, so neither action can be taken.
            buttonParticipate.text = if (challenge.isMember) getString(R.string.view) else getString(R.string.participate)
            if (!isParticipationAllowed) {
                buttonParticipate.visibility = View.GONE
            }
        }

        // The global or local styling must be applied on every call, because each style sets views
        // that the other one changes.
        if (challenge.isGlobal) {
            handleGlobalChallengeUI(challenge)
        } else {
            handleOtherChallengeTypeUI(challenge)
        }
        handleParticipateButtonClick(challenge)
        handleSlidingLayerChallengeEvents(challenge, isProfileClickable)
    }

    /**
     * Styles the sheet for a global challenge. It clears the colour overlay that the local style
     * sets and shows the pickup count against the target with a progress bar.
     */
    private fun handleGlobalChallengeUI(challengeData: ChallengeModel) {
        val bottomSheetBinding: LayoutChallengeBottomsheetBinding? = dataBinding?.challengeBottomSheet
        bottomSheetBinding?.apply {
            // Without clearing the foreground, a colour overlay left by an earlier local challenge
            // would cover this banner.
            imageviewHeaderBackground.foreground = null

            // Set banner or stock photo depending on whether a banner exists
            Glide.with(this@MyChallengeListFragment)
                    .load(
                            if (challengeData.banner.isNullOrEmpty())
                                challengeData.backgroundColor.getBannerBackgroundResource()
                            else challengeData.banner
                    )
                    .centerCrop()
                    .into(imageviewHeaderBackground)

            textviewGlobalChallenge.text = getString(R.string.global_challenge)
            textviewGlobalChallenge.setTextColor(
                ContextCompat.getColor(
                    textviewGlobalChallenge.context,
                    R.color.accentPink
                )
            )
            textviewGlobalChallenge.backgroundTintList = ContextCompat.getColorStateList(
                textviewGlobalChallenge.context,
                R.color.accentPinkLight
            )
            textviewPickupCount.visibility = View.VISIBLE
            textviewPickupCount.text = String.format(
                    "%1s %2s",
                    resources.getString(R.string.pickups),
                    challengeData.litterCount.getFormattedNumberString()
            )
            textviewTotalPickupCount.visibility = View.VISIBLE
            textviewTotalPickupCount.text = String.format(" /%s", challengeData.litterQuantityTarget.getFormattedNumberString())

            progressbar.visibility = View.VISIBLE
            // The bar's progress comes from calculatePercentage applied to the current count and
            // the target.
            progressbar.progress = calculatePercentage(challengeData.litterCount, challengeData.litterQuantityTarget)

        }

    }

    /**
     * Styles the sheet for a non-global challenge: a map of its location under a colour overlay,
     * and no pickup figures. It does nothing when the fragment has no context.
     */
    private fun handleOtherChallengeTypeUI(challengeData: ChallengeModel) {
        context?.let { context ->
            val bottomSheetBinding: LayoutChallengeBottomsheetBinding? = dataBinding?.challengeBottomSheet
            bottomSheetBinding?.apply {

                // Set Map if location exists.
                challengeData.location?.let { challengeLocation ->
                    Glide.with(this@MyChallengeListFragment)
                            .load(
                                    context.generateMapImageURL(
                                            challengeLocation.lat,
                                            challengeLocation.lng
                                    )
                            )
                            .centerCrop()
                            .into(imageviewHeaderBackground)
                }

                // The overlay sits in the foreground, so it draws on top of the map image.
                imageviewHeaderBackground.foreground = ResourcesCompat.getDrawable(
                    resources,
                    challengeData.backgroundColor.getBannerBackgroundResource(),
                    null
                )

                textviewGlobalChallenge.text = getString(R.string.local_challenge)
                textviewGlobalChallenge.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.primaryBlue
                    )
                )
                textviewGlobalChallenge.backgroundTintList = ContextCompat.getColorStateList(
                    context,
                    R.color.facebookLightBlue
                )

                // These views are shown by the global style, so they must be hidden again here.
                textviewPickupCount.visibility = View.GONE
                textviewTotalPickupCount.visibility = View.GONE
                progressbar.visibility = View.GONE

            }
        }
    }

    /**
     * Replaces the button's click listener for this challenge. Non-members join through the
     * repository first, while members go straight to the detail screen.
     */
    private fun handleParticipateButtonClick(challengeData: ChallengeModel) {
        val bottomSheetBinding: LayoutChallengeBottomsheetBinding? = dataBinding?.challengeBottomSheet
        bottomSheetBinding?.apply {
            buttonParticipate.setOnClickListener {
                if (!challengeData.isMember) {

                    // The LiveData result is observed with the view's lifecycle, so updates stop
                    // once the view is destroyed.
                    challengesRepo.participateInChallenge(
                        challengeData.id,
                        getLoggedInUserIDFromDB()
                    ).observe(viewLifecycleOwner, Observer { result ->
                        when (result.status) {
                            Status.SUCCESS -> {
                                // The model is marked as a member in memory and in the database,
                                // so a later tap on the same object takes the member path.
                                challengeData.apply {
                                    this.isMember = true
                                }
                                // Update db value if participated
                                saveChallengeParticipatedToDB(challengeData.id , true)
                                // Open challenge detail
                                challengeData.run {
                                    // Opens the detail screen with the communication sheet shown.
                                    // Nothing opens if the creator or the creator's id is null.
                                    challengeData.user?.let { user03 ->
                                        user03.id?.toInt()?.let { userId ->
                                            return@run this@MyChallengeListFragment.openChallengeActivity(challengeData.id, shouldChallengeProfileBeClickable(userId), true)
                                        }
                                    }
                                }
                            }
                            // On failure, the layer closes with animation, the message is shown
                            // and any loader is removed.
                            Status.ERROR, Status.HOST_ERROR -> {

                                // Close Slider Layer
                                dataBinding?.slidingLayerForChallenge?.closeLayer(true)

                                // Show Error
                                CustomToast().error(result.message)
                                hideProgressDialog()
                            }
                            Status.LOADING -> {
                                Timber.d("Display Loader $result")

                                // A loading result can either show or hide the progress dialog,
                                // depending on its loading flag.
                                if (result.loading) {
                                    showProgressDialog()
                                } else {
                                    hideProgressDialog()
                                }
                            }
                            else -> {
                                Timber.d("Line Delete had error")
                            }
                        }
                    })
                } else {
                    // Open challenge detail
                    challengeData.run {
                        // Members open the detail screen without the communication sheet.
                        challengeData.user?.let { user04 ->
                            user04.id?.toInt()?.let { userId ->
                                return@run this@MyChallengeListFragment.openChallengeActivity(challengeData.id, shouldChallengeProfileBeClickable(userId))
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * The profile link is turned off when the creator is the user whose list is being viewed. For
     * example, when viewing user 42, a challenge by 42 gives false and one by 13 gives true.
     */
    private fun shouldChallengeProfileBeClickable(userIDFromChallenge: Int): Boolean {
        return userIDFromChallenge != currentViewingUserID
    }

    /**
     * Shows the layer in its preview state with animation and replaces its listener, so the
     * callbacks always refer to the latest challenge.
     */
    private fun handleSlidingLayerChallengeEvents(challengeData: ChallengeModel, isProfileClickable: Boolean = true) {
        dataBinding?.slidingLayerForChallenge?.openPreview(true)

        dataBinding?.slidingLayerForChallenge?.setOnInteractListener(object : SlidingLayer.OnInteractListener {
            override fun onOpen() {
                Timber.i("onOpen")
            }

            override fun onShowPreview() {
                // The dimming overlay is shown while the preview is up and hidden when the layer
                // closes.
                dataBinding?.backgroundOverlay?.visibility = View.VISIBLE
                Timber.i("onShowPreview")
            }

            override fun onClose() {
                dataBinding?.backgroundOverlay?.visibility = View.GONE
                Timber.i("onClose")
            }

            override fun onOpened() {
                Timber.i("onOpened")

                // Dragging the layer fully open is treated as a request for the challenge's detail
                // screen.
                openChallengeActivity(challengeData.id, isProfileClickable)
            }

            override fun onPreviewShowed() {
                dataBinding?.backgroundOverlay?.visibility = View.VISIBLE
                Timber.i("onPreviewShowed")
            }

            override fun onClosed() {
                Timber.i("onClosed")
            }
        })

    }

    /**
     * Reads the options that newInstance stored into fields, then rebuilds the pager from them. It
     * does nothing when the fragment has no arguments.
     */
    private fun getBundle() {
        // Read the values passed in by the calling activity/fragment
        val arguments = this.arguments
        arguments?.let {
            this.isProfileClickable = arguments.getBoolean("profile_clickable")
            this.shouldOpenProfile = arguments.getBoolean("should_open_profile")
            this.isComingFromProfileView = arguments.getBoolean("is_coming_from_profile_screen")
            this.currentViewingUserID = arguments.getInt("user_profile_id")
            this.userRole = arguments.getString("user_role_type") ?: UserRole.INDIVIDUAL.roleType
            this.displayChallengeFromNetworkOnly = arguments.getBoolean("display_challenge_from_network_only")

            setUpFragmentPager()
        }
    }

    /**
     * Starts the detail screen. The caller's clickability is passed as profile_clickable, while
     * the fragment's own options are forwarded under the keys this fragment also reads. It does
     * nothing when the fragment is not attached to a context.
     */
    fun openChallengeActivity(challengeId: Int, isProfileClickable: Boolean, shouldShowCommunicationSheet: Boolean = false) {
        context?.let { context ->
            val openDetailedChallenge = Intent(context, ChallengeDetailActivity::class.java)
            openDetailedChallenge.run {
                this.putExtra("EXTRA_CHALLENGE_ID", challengeId)
                this.putExtra("profile_clickable", isProfileClickable)
                this.putExtra("should_open_profile", this@MyChallengeListFragment.shouldOpenProfile)
                this.putExtra("is_coming_from_profile_screen", this@MyChallengeListFragment.isComingFromProfileView)
                this.putExtra("user_profile_id", this@MyChallengeListFragment.currentViewingUserID)
                this.putExtra("SHOULD_SHOW_COMMUNICATION_SHEET", shouldShowCommunicationSheet)
            }
            startActivity(openDetailedChallenge)

            // Close Slider layer after 1000 MS
            Handler().postDelayed({
                dataBinding?.slidingLayerForChallenge?.closeLayer(false)
            }, 1000)
        }
    }

}
