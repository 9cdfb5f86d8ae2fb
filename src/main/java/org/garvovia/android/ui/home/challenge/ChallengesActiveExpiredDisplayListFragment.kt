/*
 * Shows a list of challenges split into an active tab and an expired tab, loaded from
 * ChallengeRepository. onViewCreated first reads the bookmark permission, then the launch
 * arguments, which build the GIF loader, list views and adapters, and finally wires the two tab
 * buttons. onResume and each tab tap request a fresh list, and the expired flag of that request
 * comes from isParticipateType. Responses arrive through LiveData and pass through
 * handleProfileChallengesResponse, which switches between the loader, the data container and the
 * empty-state layout and hands results to the adapter. Item taps open profiles, the challenge
 * detail screen or the notification listing, or toggle bookmarks on the server and in the local
 * database.
 */
package org.garvovia.android.ui.home.challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import javax.inject.Inject
import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ParentChallenge
import org.garvovia.android.database.getUserRoleTypeFromDB
import org.garvovia.android.database.saveChallengeBookmarkToDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.FragmentChallengesActiveExpiredDisplayListBinding
import org.garvovia.android.interfaces.LitterChallengeItemClickListener
import org.garvovia.android.interfaces.LitterChallengeItemNotificationClickListener
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.ui.adapters.ChallengesAdapter
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.ui.notification.NotificationListingActivity
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.constants.ChallengeDisplayType
import org.garvovia.android.utils.constants.UserRole
import org.garvovia.android.utils.extension.openProfileView
import org.garvovia.android.utils.ui.CustomToast
import pl.droidsonroids.gif.GifDrawable
import timber.log.Timber
import androidx.lifecycle.LiveData

/**
 * Must be created through newInstance, because without arguments setupScreenUI never runs, the
 * adapter stays null and loaded results are never shown.
 */
class ChallengesActiveExpiredDisplayListFragment : BaseFragment<FragmentChallengesActiveExpiredDisplayListBinding>() {

    /**
     * Every network call here goes through this repository, and onResume reads it first, so
     * injection must be done by then.
     */
    @Inject
    lateinit var challengesRepo: ChallengeRepository

    /**
     * Initial list handed to both adapters. It is never reassigned, so the adapters start empty
     * until a response replaces their challengeList.
     */
    private var dataList: List<ChallengeModel> = emptyList()
    private var isProfileClickable: Boolean = true
    /**
     * Decides whether list requests are scoped to currentViewingUserID. When false, the request
     * passes a null user id.
     */
    private var isComingFromProfileView: Boolean = false
    /**
     * Falls back to the individual role when the argument is missing, and is forwarded as userRole
     * on every list request.
     */
    private var userRole: String = UserRole.INDIVIDUAL.roleType
    /**
     * Chooses the empty-state text in showEmptyLayout.
     */
    private var displayType: Int = ChallengeDisplayType.PARTICIPATE_VIEW.displayType

    private var displayChallengeFromNetworkOnly: Boolean = false
    /**
     * Attached to the challengeList view. It is created once and reused, so its click listeners
     * keep pointing at this fragment instance.
     */
    private var challengesAdapter: ChallengesAdapter? = null
    private var completedAdapter: ChallengesAdapter? = null
    /**
     * Id of the profile being viewed. It is 0 when absent from the arguments, since Bundle.getInt
     * defaults to 0.
     */
    private var currentViewingUserID: Int = 0
    /**
     * Latest list LiveData, kept so its observers can be removed before the next request replaces
     * it.
     */
    private var liveDataReceiverForChallenge: LiveData<Resource<List<ChallengeModel>>>? = null
    private var gifProgressDrawable: GifDrawable? = null
    /**
     * Passed into both adapters at construction, so it must hold its final value before
     * setupLitterGalleryAdapter runs.
     */
    private var showBookmark: Boolean = true
    /**
     * True selects the active tab and false the expired tab. List requests send its negation as
     * isExpired.
     */
    var isParticipateType = true


    private fun checkRolePermissions() {
        showBookmark = userHasPermission(PermissionType.BOOKMARK_CHALLENGE)
    }

    private fun filterDataAccordingToViewType(challengeCollection: List<ChallengeModel>): MutableList<ChallengeModel> {
        val filteredList: MutableList<ChallengeModel> = mutableListOf()
        return if (displayType == ChallengeDisplayType.PARTICIPATE_VIEW.displayType) {
            if (getUserRoleTypeFromDB() == UserRole.PARTNER.roleType) {
                for (item in challengeCollection) {
                    if (item.expiresAt.after(Date())) {
                        filteredList.add(item)
                    }
                }
            } else {
                for (item in challengeCollection) {
                    if (item.creatorId == null) {
                        if (item.expiresAt.after(Date())) {
                            filteredList.add(item)
                        }
                    } else {
                        if (item.creatorId != currentViewingUserID && item.expiresAt.after(Date())) {
                            filteredList.add(item)
                        }
                    }
                }
            }
            filteredList
        } else if (displayType == ChallengeDisplayType.CREATED_VIEW.displayType) {
            for (item in challengeCollection) {
                if (item.expiresAt.after(Date())) {
                    filteredList.add(item)
                }
            }
            filteredList
        } else {
            for (item in challengeCollection) {
                if (item.expiresAt.after(Date())) {
                    filteredList.add(item)
                }
            }
            filteredList
        }

    }

    /**
     * Supplies the generated binding's inflate function as this fragment's binding inflater.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentChallengesActiveExpiredDisplayListBinding
        get() = FragmentChallengesActiveExpiredDisplayListBinding::inflate

    companion object {
        /**
         * Builds the fragment with its arguments. The bundle keys written here must match those
         * read in getBundle, or the reads fall back to 0, false or the individual role.
         */
        fun newInstance(
            userID: Int,
            userType: String,
            profileClickable: Boolean,
            displayType: Int,
            displayChallengeFromNetworkOnly: Boolean,
            isComingFromProfileView: Boolean = false
        ): ChallengesActiveExpiredDisplayListFragment {
            val mainObj = ChallengesActiveExpiredDisplayListFragment()
            val bundle = Bundle()
            bundle.putInt("user_profile_id", userID)
            bundle.putString("user_role_type", userType)
            bundle.putBoolean("is_coming_from_profile_screen", isComingFromProfileView)
            bundle.putBoolean("profile_clickable", profileClickable)
            bundle.putInt("display_type_challenge_list", displayType)
            bundle.putBoolean("display_challenge_from_network_only", displayChallengeFromNetworkOnly)
            mainObj.arguments = bundle

            return mainObj
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The permission check comes first because getBundle builds the adapters, and they capture
        // showBookmark at construction.
        checkRolePermissions()
        getBundle()
        // The tab listeners need the bound views, which exist only once the view has been created.
        setupFilterClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back from a detail or notification screen shows
        // current server data for the selected tab.
        populateProfileChallenges()
    }

    private fun getBundle() {
        // Without arguments nothing is read and setupScreenUI is skipped, leaving every field at
        // its default.
        if (arguments != null) {
            isProfileClickable = requireArguments().getBoolean("profile_clickable")
            isComingFromProfileView = requireArguments().getBoolean("is_coming_from_profile_screen")
            currentViewingUserID = requireArguments().getInt("user_profile_id")
            userRole = requireArguments().getString("user_role_type") ?: UserRole.INDIVIDUAL.roleType
            displayType = requireArguments().getInt("display_type_challenge_list")
            displayChallengeFromNetworkOnly = requireArguments().getBoolean("display_challenge_from_network_only")
            // UI setup runs only after the fields it uses, such as isProfileClickable, have been
            // assigned.
            setupScreenUI()
        }
    }

    /**
     * Maps one emitted Resource onto the screen. SUCCESS with null data changes nothing. Errors
     * show a toast and hide the loader. LOADING shows the loader and hides the data container
     * while its loading flag is true, and reverses both when the flag is false.
     */
    private fun handleProfileChallengesResponse(litterGalleryResponse: Resource<List<ChallengeModel>>) {
        when (litterGalleryResponse.status) {
            Status.SUCCESS -> {
                litterGalleryResponse.data?.let { populateChallengeList(it) }
            }
            Status.ERROR, Status.HOST_ERROR -> {
                CustomToast().error(litterGalleryResponse.message)
                hideProgressBar()
            }
            Status.LOADING -> {
                Timber.d("Display Loader $litterGalleryResponse")
                if (litterGalleryResponse.loading) {
                    showProgressBar()
                    hideDataLayout()
                } else {
                    hideProgressBar()
                    showDataLayout()
                }
            }
            else -> {
                // Any other status is only logged.
                Timber.d("Profile Challenge Get had error")
            }
        }
    }

    /**
     * Sends the opposite of challenge.isBookmark to the server: an unbookmarked challenge gets
     * bookmarked and vice versa. On success it updates the model in place, stores the flag locally
     * and redraws the row at position. Position defaults to 0, so a caller that omits it redraws
     * row 0. The observers are bound to the fragment's lifecycle rather than the view's.
     */
    private fun sendBookmarkActionToServer(challenge: ChallengeModel, position: Int = 0, challengeAdapter: ChallengesAdapter) {
        if (!challenge.isBookmark) {
            challengesRepo.bookmarkChallenge(challenge.id).observe(this@ChallengesActiveExpiredDisplayListFragment) { bookmarkResponse ->
                when (bookmarkResponse.status) {
                    Status.SUCCESS -> {
                        // Model, local database and row change only after the server confirms, so
                        // a failed call leaves the old bookmark state showing.
                        challenge.isBookmark = true
                        saveChallengeBookmarkToDB(challenge.id, true)
                        challengeAdapter.notifyItemChanged(position)
                    }
                    Status.ERROR, Status.HOST_ERROR -> {
                        CustomToast().error(bookmarkResponse.message)
                        hideProgressDialog()
                    }
                    Status.LOADING -> {
                        Timber.d("Display Loader $bookmarkResponse")
                    }
                    else -> {
                        Timber.d("bookmarkChallenge API had error")
                    }
                }
            }
        } else {
            // Same flow in reverse for a challenge that is already bookmarked.
            challengesRepo.unBookmarkChallenge(challenge.id).observe(this@ChallengesActiveExpiredDisplayListFragment) { unBookmarkResponse ->
                when (unBookmarkResponse.status) {
                    Status.SUCCESS -> {
                        challenge.isBookmark = false
                        saveChallengeBookmarkToDB(challenge.id, false)
                        challengeAdapter.notifyItemChanged(position)
                    }
                    Status.ERROR, Status.HOST_ERROR -> {
                        CustomToast().error(unBookmarkResponse.message)
                        hideProgressDialog()
                    }
                    Status.LOADING -> {
                        Timber.d("Display Loader $unBookmarkResponse")
                    }
                    else -> {
                        Timber.d("UnBookmark challenge had error")
                    }
                }
            }
        }
    }

    /**
     * Opens the profile for the given user id, partner id and role type through the
     * openProfileView extension.
     */
    private fun handleProfilePressClick(profileID: Int, partnerID: Int?, profileRoleType: String) {
        if (isComingFromProfileView) {
            if (shouldChallengeProfileBeClickable(profileID)) {
                openProfileView(profileID, partnerID, profileRoleType)
            } else {
                openProfileView(profileID, partnerID, profileRoleType)
            }
        } else {
            openProfileView(profileID, partnerID, profileRoleType)
        }
    }

    /**
     * Opens the challenge detail through whichever host activity is running. With any other host,
     * or while detached, both type checks fail and nothing happens.
     */
    private fun handleProfilePressClickForDetailScreen(profileID: Int, item: ChallengeModel) {
        if (isComingFromProfileView) {
            if (shouldChallengeProfileBeClickable(profileID)) {

                if (activity is HomeActivity) {
                    (activity as HomeActivity).openChallengeDetail(item, true)
                } else if (activity is MyChallengeListActivity) {
                    (activity as MyChallengeListActivity).openChallengeDetail(item, true)
                }
            } else {
                if (activity is HomeActivity) {
                    (activity as HomeActivity).openChallengeDetail(item, true)
                } else if (activity is MyChallengeListActivity) {
                    (activity as MyChallengeListActivity).openChallengeDetail(item, true)
                }
            }
        } else {
            if (activity is HomeActivity) {
                (activity as HomeActivity).openChallengeDetail(item, true)
            } else if (activity is MyChallengeListActivity) {
                (activity as MyChallengeListActivity).openChallengeDetail(item, true)
            }
        }
    }

    private fun hideDataLayout() {
        dataBinding?.llDataMainContainer?.visibility = View.GONE
    }

    private fun hideEmptyLayout() {
        dataBinding?.noRecordLayout?.root?.visibility = View.GONE
    }

    private fun hideProgressBar() {
        dataBinding?.gifProgressView?.visibility = View.GONE
    }

    /**
     * Hides the loader, then either swaps the whole adapter list and redraws every row, or shows
     * the empty-state message for an empty response. If challengesAdapter is null, non-empty data
     * is dropped.
     */
    private fun populateChallengeList(responseData: List<ChallengeModel>) {
        hideProgressBar()
        if (responseData.isNotEmpty()) {
            showDataLayout()
            hideEmptyLayout()
            challengesAdapter?.let {
                it.challengeList = responseData
                it.notifyDataSetChanged()
            }
        } else {
            showEmptyLayout()
        }
    }

    private fun populateProfileChallenges() {
        // The list is scoped to the viewed user only when opened from a profile screen.
        val profileID: Int? = if (isComingFromProfileView) {
            currentViewingUserID
        } else {
            null
        }
        // Detaching the previous request's observers keeps a slower earlier response from
        // overwriting the tab now selected.
        liveDataReceiverForChallenge?.removeObservers(viewLifecycleOwner)
        // Asks for page 0 with up to 100 items, always from the network. For example, the expired
        // tab (isParticipateType false) sends isExpired = true.
        liveDataReceiverForChallenge = challengesRepo.getCreatedChallengeList(
            userId = profileID,
            limit = 100,
            page = 0,
            userRole = userRole,
            fetchAsParticipant = false,
            displayFromNetworkOnly = true,
            isExpired = !isParticipateType,
        )

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        liveDataReceiverForChallenge?.observe(viewLifecycleOwner) { litterGalleryResponse ->
            handleProfileChallengesResponse(litterGalleryResponse)
        }
    }

    /**
     * Both tabs follow the same order: set the flag, move the indicator, empty the list at once so
     * rows from the other tab are not shown while loading, then fetch.
     */
    private fun setupFilterClickListeners() {
        dataBinding?.participateTab?.setOnClickListener {
            isParticipateType = true
            tabAction()
            if (challengesAdapter != null) {
                challengesAdapter?.challengeList = listOf()
                challengesAdapter!!.notifyDataSetChanged()
            }

            populateProfileChallenges()
        }

        dataBinding?.createdTab?.setOnClickListener {
            isParticipateType = false
            tabAction()
            if (challengesAdapter != null) {
                challengesAdapter?.challengeList = listOf()
                challengesAdapter!!.notifyDataSetChanged()
            }

            populateProfileChallenges()
        }
    }

    /**
     * Builds each adapter only once, and later calls just reattach challengesAdapter to the list
     * view. Each adapter gets two item listeners: in the first, displayItemPressed opens the
     * detail screen, and in the second it toggles the bookmark.
     */
    private fun setupLitterGalleryAdapter() {
        if (challengesAdapter == null) {
            challengesAdapter = ChallengesAdapter(
                dataList,
                showBookmark,
                false,
                isProfileClickable,
                object : LitterChallengeItemClickListener {
                    override fun profilePressed(item: ChallengeModel, position: Int) {
                        // Nothing happens unless the user, its id and its type are all present.
                        item.user?.apply {
                            id?.let {
                                userType?.let { type ->
                                    handleProfilePressClick(it.toInt(), item.partnerId, type)
                                }
                            }
                        }

                    }

                    override fun connectedProfilePressed(parentChallenge: ParentChallenge, position: Int) {
                        parentChallenge.userType?.let {
                            // Creator and partner ids are converted to Int before the profile
                            // opens. A missing userType makes the tap a no-op.
                            handleProfilePressClick(parentChallenge.creatorId.toInt(), parentChallenge.partnerId.toInt(), it)
                        }
                    }

                    override fun displayItemPressed(item: ChallengeModel, position: Int) {
                        // The detail screen opens only when the challenge has a user id.
                        item.user?.id?.let {
                            handleProfilePressClickForDetailScreen(it.toInt(), item)
                        }
                    }
                },
                object : LitterChallengeItemClickListener {
                    override fun profilePressed(item: ChallengeModel, position: Int) {
                        item.user?.apply {
                            id?.let {
                                userType?.let { type ->
                                    handleProfilePressClick(it.toInt(), item.partnerId, type)
                                }
                            }
                        }
                    }

                    override fun connectedProfilePressed(parentChallenge: ParentChallenge, position: Int) {
                        parentChallenge.userType?.let {
                            handleProfilePressClick(parentChallenge.creatorId.toInt(), parentChallenge.partnerId.toInt(), it)
                        }
                    }

                    override fun displayItemPressed(item: ChallengeModel, position: Int) {
                        // The adapter already exists when its own callback fires, so the non-null
                        // assertion holds.
                        sendBookmarkActionToServer(item, position, challengesAdapter!!)
                    }
                },
                object : LitterChallengeItemNotificationClickListener {
                    override fun notificationsIconPressed(item: ChallengeModel, position: Int) {
                        // Requires an attached activity, so taps after detachment are ignored.
                        activity?.let { NotificationListingActivity.startActivity(it, false, item.id) }
                    }
                }
            )
        }
        dataBinding?.challengeList?.adapter = challengesAdapter
        // Built the same way, except that its bookmark callback redraws rows in completedAdapter.
        if (completedAdapter == null) {
            completedAdapter = ChallengesAdapter(
                dataList,
                showBookmark,
                false,
                isProfileClickable,
                object : LitterChallengeItemClickListener {
                    override fun profilePressed(item: ChallengeModel, position: Int) {
                        item.user?.apply {
                            id?.let {
                                userType?.let { type ->
                                    handleProfilePressClick(it.toInt(), item.partnerId, type)
                                }
                            }
                        }
                    }

                    override fun connectedProfilePressed(parentChallenge: ParentChallenge, position: Int) {
                        parentChallenge.userType?.let {
                            handleProfilePressClick(parentChallenge.creatorId.toInt(), parentChallenge.partnerId.toInt(), it)
                        }
                    }

                    override fun displayItemPressed(item: ChallengeModel, position: Int) {
                        item.user?.id?.let {
                            handleProfilePressClickForDetailScreen(it.toInt(), item)
                        }
                    }
                },
                object : LitterChallengeItemClickListener {
                    override fun profilePressed(item: ChallengeModel, position: Int) {
                        item.user?.apply {
                            id?.let {
                                userType?.let { type ->
                                    handleProfilePressClick(it.toInt(), item.partnerId, type)
                                }
                            }
                        }
                    }

                    override fun connectedProfilePressed(parentChallenge: ParentChallenge, position: Int) {
                        parentChallenge.userType?.let {
                            handleProfilePressClick(parentChallenge.creatorId.toInt(), parentChallenge.partnerId.toInt(), it)
                        }
                    }

                    override fun displayItemPressed(item: ChallengeModel, position: Int) {
                        sendBookmarkActionToServer(item, position, completedAdapter!!)
                    }
                },
                object : LitterChallengeItemNotificationClickListener {
                    override fun notificationsIconPressed(item: ChallengeModel, position: Int) {
                        activity?.let { NotificationListingActivity.startActivity(it, false, item.id) }
                    }
                }
            )
        }
    }

    /**
     * Casts the image view's drawable to GifDrawable and starts the animation. If the drawable is
     * missing or of another type, the cast throws, the exception is caught and printed, and the
     * loader stays static.
     */
    private fun setupProgressBar() {
        try {
            dataBinding?.gifProgressView?.let {
                gifProgressDrawable = (it.drawable as GifDrawable)
            }

            gifProgressDrawable?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Configures both list views the same way: vertical linear layout, items may change size,
     * nested scrolling off, and up to 20 off-screen item views cached before recycling.
     */
    private fun setupRecycleView() {
        // setup challenge list
        dataBinding?.challengeList?.run {
            isVerticalScrollBarEnabled = true
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            setItemViewCacheSize(20)
            layoutManager = LinearLayoutManager(
                dataBinding?.challengeList?.context,
                RecyclerView.VERTICAL,
                false
            )
        }

        // setup completed list
        dataBinding?.completedList?.run {
            isVerticalScrollBarEnabled = true
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            setItemViewCacheSize(20)
            layoutManager = LinearLayoutManager(
                dataBinding?.completedList?.context,
                RecyclerView.VERTICAL,
                false
            )
        }
    }

    /**
     * Order matters: the adapter step attaches to the list view configured just before it.
     */
    private fun setupScreenUI() {
        setupProgressBar()
        setupRecycleView()
        setupLitterGalleryAdapter()
    }

    /**
     * True when the challenge belongs to someone other than the profile being viewed.
     */
    private fun shouldChallengeProfileBeClickable(userIDFromChallenge: Int): Boolean {
        return userIDFromChallenge != currentViewingUserID
    }

    private fun showDataLayout() {
        dataBinding?.llDataMainContainer?.visibility = View.VISIBLE
    }

    /**
     * Shows the empty state and picks its text. The participate view always uses one message, the
     * created view picks the active or expired message by tab, and any other display type keeps
     * the existing text.
     */
    private fun showEmptyLayout() {
        dataBinding?.noRecordLayout?.root?.visibility = View.VISIBLE
        when (displayType) {
            ChallengeDisplayType.PARTICIPATE_VIEW.displayType -> {
                dataBinding?.noRecordLayout?.tvEmpty?.setText(R.string.no_participating)
            }
            ChallengeDisplayType.CREATED_VIEW.displayType -> {
                when {
                    isParticipateType -> {
                        dataBinding?.noRecordLayout?.tvEmpty?.setText(R.string.no_active_challenges)
                    }
                    else -> {
                        dataBinding?.noRecordLayout?.tvEmpty?.setText(R.string.no_expired_challenges)
                    }
                }
            }
        }
    }

    private fun showProgressBar() {
        dataBinding?.gifProgressView?.visibility = View.VISIBLE
    }

    /**
     * Moves the listType indicator inside frameSegment: the active tab pins it to the parent's
     * start and clears its end, and the expired tab does the reverse. Clearing the opposite side
     * matters, because a view held to both edges is centered instead. The heading text changes to
     * match the tab.
     */
    private fun tabAction() {
        if (isParticipateType) {
            val constrainSet = ConstraintSet()
            dataBinding?.frameSegment?.let {
                // Cloning copies the current constraints, so only the horizontal anchors of
                // listType change when applied.
                constrainSet.clone(it)
                constrainSet.connect(R.id.listType, ConstraintSet.START,
                        ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                constrainSet.clear(R.id.listType, ConstraintSet.END)
                constrainSet.applyTo(it)
            }
            dataBinding?.filterHeading?.setText(R.string.active)
        } else {
            val constrainSet = ConstraintSet()
            dataBinding?.frameSegment?.let {
                constrainSet.clone(it)
                constrainSet.connect(R.id.listType, ConstraintSet.END,
                        ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                constrainSet.clear(R.id.listType, ConstraintSet.START)
                constrainSet.applyTo(it)
            }
            dataBinding?.filterHeading?.setText(R.string.expired)
        }
    }

}
