/*
 * Lets the user search challenges by typing a query and pressing the keyboard's search key, then
 * shows the results in a list or an empty-state layout. The query goes to the repository as either
 * a search of the user's participating challenges or a general search, depending on intent extras
 * read at startup. Tapping a row fills a sliding preview layer with that challenge. From there the
 * user can participate, open its detail, or, when the shared CreateChallengeState is in connect
 * mode, pick it as the parent challenge for the challenge builder. Bookmark taps call bookmark or
 * unbookmark and lock that row's bookmark control while the request runs. One Handler schedules
 * the slider to close one second after navigation, and onDestroy clears anything still pending.
 */
package org.garvovia.android.ui.home.challenge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.wunderlist.slidinglayer.SlidingLayer
import java.net.HttpURLConnection
import javax.inject.Inject
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ParentChallenge
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.getUserRoleTypeFromDB
import org.garvovia.android.database.saveChallengeBookmarkToDB
import org.garvovia.android.database.saveChallengeParticipatedToDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.ActivitySearchChallengesBinding
import org.garvovia.android.interfaces.LitterChallengeItemClickListener
import org.garvovia.android.interfaces.LitterChallengeItemNotificationClickListener
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.ui.adapters.ChallengesAdapter
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.ui.challengeBuilder.CreateChallengeState
import org.garvovia.android.ui.challengeBuilder.createChallenge.ChallengeBuilderActivity
import org.garvovia.android.ui.notification.NotificationListingActivity
import org.garvovia.android.utils.calculatePercentage
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.generateMapImageURL
import org.garvovia.android.utils.getBannerBackgroundResource
import org.garvovia.android.utils.getFormattedNumberString
import org.garvovia.android.utils.getShortDateTime
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.extension.openProfileView
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber

/**
 * The layout comes from bindingInflater, and every view reached through dataBinding is accessed
 * null-safely, so a missing binding skips the step instead of crashing.
 */
class SearchChallenges : MvvmBaseActivity<ActivitySearchChallengesBinding>() {

    /**
     * Injected before use; reading a lateinit property before it is set throws, so searches and
     * bookmark calls depend on injection having run.
     */
    @Inject
    lateinit var challengesRepo: ChallengeRepository

    /**
     * Holds the latest successful result list and is replaced wholesale on each one; the adapter
     * is first built with the initial empty list.
     */
    private var dataList: List<ChallengeModel> = listOf()
    /**
     * Read from the "SEARCH_PARTICIPATING" extra in setViewActions; it decides which repository
     * call makeSearchNetworkCall makes.
     */
    private var searchParticipating = false
    /**
     * Checked only at the end of openChallengeDetail, where false hides the participate button
     * after the other visibility rules have run.
     */
    private var isParticipationAllowed = false
    /**
     * Read from the "EXTRA_IS_GLOBAL" extra and passed only to the general search, not to the
     * participating-list call.
     */
    var isGlobal = false
    /**
     * Passed to the adapter once, at construction, so a later change to this field does not reach
     * the list.
     */
    private var showBookmark = true

    /**
     * Built once in setupLitterGalleryAdapter; the bookmark listener dereferences it with !!,
     * which relies on the adapter existing before any row can be tapped.
     */
    private var challengesAdapter: ChallengesAdapter? = null

    /**
     * Must run before setupLitterGalleryAdapter, because the adapter copies showBookmark when it
     * is created.
     */
    private fun checkRolePermissions() {
        showBookmark = userHasPermission(PermissionType.BOOKMARK_CHALLENGE)
        isParticipationAllowed = userHasPermission(PermissionType.PARTICIPATE_CHALLENGE)
    }

    override val bindingInflater: (LayoutInflater) -> ActivitySearchChallengesBinding get() = ActivitySearchChallengesBinding::inflate

    private fun setupToolbar() {
        setSupportActionBar(dataBinding?.toolbar)
    }

    /**
     * Runs on every row tap and rebinds the preview views, replacing each button and layer
     * listener so they act on this challenge. The preview is opened only after all fields are set.
     */
    fun openChallengeDetail(challenge: ChallengeModel) {
        Glide.with(this)
                .load(challenge.user?.profilePicture)
                .apply(RequestOptions.circleCropTransform())
                .into(findViewById<AppCompatImageView>(R.id.imageview_logo))

        // Closes the slider after a delay, then opens the profile only when the user, its id and
        // its userType are all non-null; the id is converted with toInt.
        findViewById<AppCompatImageView>(R.id.imageview_logo)?.setOnClickListener {
            closeSliderLayer()
            challenge.user?.let { clickUser ->
                clickUser.id?.let { clickUserId ->
                    clickUser.userType?.let {
                        openProfileView(this, clickUserId.toInt(), challenge.partnerId, it)
                    }
                }
            }
        }

        findViewById<AppCompatTextView>(R.id.textview_slug).text = challenge.user?.fullName


        findViewById<AppCompatTextView>(R.id.textview_date).text =
                (getShortDateTime(challenge.startDate.toString()) + " - " + getShortDateTime(challenge.expiresAt))

        findViewById<TextView>(R.id.textview_title).text = challenge.name

        // Members see the View label and non-members see Participate; the click handler below uses
        // the same isMember check.
        findViewById<MaterialButton>(R.id.button_participate).text =
                getString(if (challenge.isMember) R.string.view else R.string.participate)

        // Global challenges show a banner image, a pink label and the pickup progress views; local
        // ones show a map, a blue label and hide the progress views.
        if (challenge.isGlobal) {
            Glide.with(this)
                    .load(
                            challenge.banner?.let {
                                // A null banner and an empty banner both fall back to the drawable
                                // chosen from backgroundColor.
                                if (it.isNotEmpty()) challenge.banner
                                else getBannerBackgroundResource(challenge.backgroundColor)
                            } ?: run { getBannerBackgroundResource(challenge.backgroundColor) }
                    )
                    .centerCrop()
                    .into(findViewById<AppCompatImageView>(R.id.imageview_header_background))

            // Clears the colour overlay that the local branch sets, because the same header view
            // is reused across taps.
            findViewById<AppCompatImageView>(R.id.imageview_header_background).foreground = null
            val textviewGlobalChallenge = findViewById<TextView>(R.id.textview_global_challenge)
            textviewGlobalChallenge.text = getString(R.string.global_challenge)
            textviewGlobalChallenge.setTextColor(
                    ContextCompat.getColor(
                            textviewGlobalChallenge.context,
                            R.color.accentPink
                    )
            )
            textviewGlobalChallenge.backgroundTintList =
                    ContextCompat.getColorStateList(
                            textviewGlobalChallenge.context,
                            R.color.accentPinkLight
                    )

            findViewById<TextView>(R.id.textview_pickup_count).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textview_total_pickup_count).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.progressbar).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textview_pickup_count).text =
                    (resources.getString(R.string.pickups)
                            + " " + getFormattedNumberString(challenge.litterCount))

            // The two texts read together as, for example, "Pickups 1,250" followed by " /5,000",
            // using whatever format getFormattedNumberString produces.
            findViewById<TextView>(R.id.textview_total_pickup_count).text =
                    " /" + getFormattedNumberString(challenge.litterQuantityTarget)

            findViewById<ProgressBar>(R.id.progressbar).progress =
                    calculatePercentage(challenge.litterCount, challenge.litterQuantityTarget)
        } else {
            // The map image loads only when a location exists; with no location, no new image is
            // requested.
            challenge.location?.let {
                Glide.with(this)
                        .load(generateMapImageURL(this, it.lat, it.lng))
                        .centerCrop()
                        .into(findViewById<AppCompatImageView>(R.id.imageview_header_background))
            }
            // Local challenges lay the backgroundColor drawable over the map as the view's
            // foreground.
            findViewById<AppCompatImageView>(R.id.imageview_header_background).foreground =
                    ResourcesCompat.getDrawable(
                            resources,
                            getBannerBackgroundResource(challenge.backgroundColor),
                            null
                    )
            val textviewGlobalChallenge = findViewById<TextView>(R.id.textview_global_challenge)
            textviewGlobalChallenge.text = getString(R.string.local_challenge)
            textviewGlobalChallenge.setTextColor(
                    ContextCompat.getColor(
                            textviewGlobalChallenge.context,
                            R.color.primaryBlue
                    )
            )
            textviewGlobalChallenge.backgroundTintList =
                    ContextCompat.getColorStateList(
                            textviewGlobalChallenge.context,
                            R.color.facebookLightBlue
                    )
            // Hides the pickup views, which the global branch may have made visible on an earlier
            // tap.
            findViewById<TextView>(R.id.textview_pickup_count).visibility = View.GONE
            findViewById<TextView>(R.id.textview_total_pickup_count).visibility = View.GONE
            findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
        }

        // When the shared state holds "CHALLENGE_TYPE_LOCAL_CONNECTED", the connect button
        // replaces participate; any other value, including null, shows participate.
        when (CreateChallengeState.startedChallengeLiveData.value) {
            "CHALLENGE_TYPE_LOCAL_CONNECTED" -> {
                findViewById<MaterialButton>(R.id.button_participate).visibility = View.GONE
                findViewById<MaterialButton>(R.id.button_connect).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.button_connect).setOnClickListener {
                    // Writes the parent challenge's name, creator picture (empty string when
                    // absent) and id into shared state. It then sets RESULT_OK for the caller,
                    // starts the builder and finishes this screen.
                    CreateChallengeState.parentChallengeName.value = challenge.name
                    CreateChallengeState.parentChallengeCreatorPicture.value = challenge.user?.profilePicture
                        ?: ""
                    CreateChallengeState.parentChallengeID.value = challenge.id
                    setResult(Activity.RESULT_OK, Intent())
                    startActivity(
                        Intent(
                            this,
                            ChallengeBuilderActivity::class.java
                        )
                    )
                    this.finish()
                }
            }
            else -> {
                findViewById<MaterialButton>(R.id.button_participate).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.button_connect).visibility = View.GONE
            }
        }

        findViewById<MaterialButton>(R.id.button_participate).setOnClickListener {
            // Non-members first join through the repository with the logged-in user's id; members
            // go straight to the detail screen.
            if (!challenge.isMember) {
                challengesRepo.participateInChallenge(challenge.id, getLoggedInUserIDFromDB())
                    .observe(this, { resource ->
                        when (resource.status) {
                            Status.SUCCESS -> {
                                // On success the in-memory model and the local database both
                                // record membership, and the detail opens with the communication
                                // sheet flag set to true.
                                challenge.isMember = true
                                saveChallengeParticipatedToDB(challenge.id, true)
                                openChallengeActivity(challenge.id, true)
                            }
                            Status.LOADING -> {
                                Timber.d("Display Loader $resource")
                                // A LOADING resource can carry loading either true or false, so
                                // this branch both shows and hides the dialog.
                                if (resource.loading) {
                                    showProgressDialog()
                                } else {
                                    hideProgressDialog()
                                }
                            }
                            Status.ERROR -> {
                                // On failure the preview closes with animation and the message is
                                // shown; the model's isMember is left unchanged.
                                dataBinding?.slidingLayerforChallenge?.closeLayer(true)
                                CustomToast().error(resource.message)
                                hideProgressDialog()
                            }
                            Status.HOST_ERROR -> {
                                dataBinding?.slidingLayerforChallenge?.closeLayer(true)
                                CustomToast().error(resource.message)
                                hideProgressDialog()
                            }
                            else -> {
                                Timber.d("Line Delete had error")
                            }
                        }
                    })
            } else {
                openChallengeActivity(challenge.id)
            }
        }

        // Shows the filled layer in preview mode; the listener below reacts to later state
        // changes.
        dataBinding?.slidingLayerforChallenge?.openPreview(true)

        // The overlay is visible while the preview is showing and hidden on close. Dragging the
        // layer fully open counts as opening the challenge and navigates to its detail.
        dataBinding?.slidingLayerforChallenge?.setOnInteractListener(object : SlidingLayer.OnInteractListener {
            override fun onOpen() {
                Timber.i("onOpen")
            }

            override fun onShowPreview() {
                findViewById<View>(R.id.background_overlay).visibility = View.VISIBLE
                Timber.i("onShowPreview")
            }

            override fun onClose() {
                findViewById<View>(R.id.background_overlay).visibility = View.GONE
                Timber.i("onClose")
            }

            override fun onPreviewShowed() {
                findViewById<View>(R.id.background_overlay).visibility = View.VISIBLE
                Timber.i("onPreviewShowed")
            }

            override fun onClosed() {
                Timber.i("onClosed")
            }

            override fun onOpened() {
                Timber.i("onOpened")
                // Captures the challenge from this call; setting a new listener on the next tap
                // replaces this one.
                openChallengeActivity(challenge.id)
            }
        })

        // Runs after the connect-mode block, so missing permission hides participate even in that
        // case, while the connect button stays as it was set.
        if (!isParticipationAllowed)
            findViewById<MaterialButton>(R.id.button_participate).visibility = View.GONE
    }

    /**
     * Leaves the layer open for one second before closing it without animation; the delayed task
     * goes on handlerForSlider so onDestroy can cancel it.
     */
    @Suppress("Deprecation")
    private fun closeSliderLayer() {
        handlerForSlider.postDelayed({
            dataBinding?.slidingLayerforChallenge?.closeLayer(false)
        }, 1000L)
    }

    /**
     * Both branches send the same three extras. In connect mode the detail starts for a result
     * with CREATE_CHALLENGE_CONNECT_SEARCH_CHALLENGE_CODE, so onActivityResult can pass a connect
     * back to the caller.
     */
    @Suppress("Deprecation")
    private fun openChallengeActivity(challengeID: Int, showCommunicationSheet: Boolean = false) {
        when (CreateChallengeState.startedChallengeLiveData.value) {
            "CHALLENGE_TYPE_LOCAL_CONNECTED" -> {
                val intent = Intent(
                        this,
                        ChallengeDetailActivity::class.java
                )
                intent.putExtra("EXTRA_CHALLENGE_ID", challengeID)
                intent.putExtra("profile_clickable", true)
                intent.putExtra("SHOULD_SHOW_COMMUNICATION_SHEET", showCommunicationSheet)
                startActivityForResult(
                        intent,
                        AppConstants.CREATE_CHALLENGE_CONNECT_SEARCH_CHALLENGE_CODE
                )
            }
            else -> {
                val intent =
                        Intent(
                                this,
                                ChallengeDetailActivity::class.java
                        )
                intent.putExtra("EXTRA_CHALLENGE_ID", challengeID)
                intent.putExtra("profile_clickable", true)
                intent.putExtra("SHOULD_SHOW_COMMUNICATION_SHEET", showCommunicationSheet)
                startActivity(intent)
            }
        }
        // The preview closes one second after the new screen starts, rather than immediately.
        handlerForSlider.postDelayed({
            dataBinding?.slidingLayerforChallenge?.closeLayer(false)
        }, 1000L)
    }

    /**
     * The no-argument Handler binds to the Looper of the thread creating the activity. Both
     * delayed closes share it.
     */
    private val handlerForSlider = Handler()
    private fun clearHandlerCallbacks() {
        // Passing null removes every pending callback and message on this handler.
        handlerForSlider.removeCallbacksAndMessages(null)
    }

    /**
     * Each search makes new LiveData and adds a new lifecycle-bound observer, so responses from
     * every search run through handleSearchChallengesResponse.
     */
    private fun populateSearchChallenges(q: String) {
        makeSearchNetworkCall(q).observe(this, { litterChallenge ->
            handleSearchChallengesResponse(litterChallenge)
        })
    }

    private fun makeSearchNetworkCall(q: String): LiveData<Resource<List<ChallengeModel>>> {
        return if (searchParticipating) {
            // The participating search is capped at 100 items, skips cached data, and uses the
            // user id and role stored in the local database.
            challengesRepo.getParticipatingChallengeList(
                    userId = getLoggedInUserIDFromDB(),
                    limit = 100,
                    userRole = getUserRoleTypeFromDB(),
                    displayFromNetworkOnly = true,
                    searchQuery = q
            )
        } else {
            // The general search passes the query and isGlobal with the fixed positional arguments
            // true, 100 and 0.
            challengesRepo.actionSearchChallenges(q, isGlobal, true, 100, 0)
        }
    }

    private fun handleSearchChallengesResponse(litterChallenge: Resource<List<ChallengeModel>>) {
        when (litterChallenge.status) {
            Status.SUCCESS -> {
                // A SUCCESS with null data changes nothing on screen.
                litterChallenge.data?.let {
                    dataList = it
                    if (dataList.isNotEmpty()) {
                        dataBinding?.run {
                            noRecordLayout.root.visibility = View.GONE
                            challengeList.visibility = View.VISIBLE
                        }
                        challengesAdapter?.apply {
                            challengeList = dataList
                            // Replaces the adapter's whole list, so a full refresh follows instead
                            // of per-item updates.
                            notifyDataSetChanged()
                        }
                    } else {
                        dataBinding?.run {
                            // INVISIBLE keeps the list's layout space while the empty-state layout
                            // is shown.
                            challengeList.visibility = View.INVISIBLE
                            noRecordLayout.root.visibility = View.VISIBLE
                        }
                    }
                }
            }
            Status.LOADING -> {
                Timber.d("Display Loader $litterChallenge")
                // As in the participate flow, the loading flag decides whether the dialog appears
                // or goes away.
                if (litterChallenge.loading) {
                    showProgressDialog()
                } else {
                    hideProgressDialog()
                }
            }
            Status.ERROR -> {
                // A 404 counts as "no results" and shows the empty state; every other error code
                // shows a toast instead.
                if (litterChallenge.code == HttpURLConnection.HTTP_NOT_FOUND) {
                    dataBinding?.run {
                        challengeList.visibility = View.INVISIBLE
                        noRecordLayout.root.visibility = View.VISIBLE
                    }
                } else {
                    CustomToast().error(litterChallenge.message)
                }
                hideProgressDialog()
            }
            Status.HOST_ERROR -> {
                CustomToast().error(litterChallenge.message)
                hideProgressDialog()
            }
            else -> {
                Timber.d("Gallery Litter Get had error")
            }
        }
    }

    private fun setViewActions() {
        // Both extras are read here, before any search can run, and default to false when absent.
        searchParticipating =
                intent.getBooleanExtra("SEARCH_PARTICIPATING", false)

        isGlobal =
            intent.getBooleanExtra("EXTRA_IS_GLOBAL", false)

        // Only IME_ACTION_SEARCH starts a search. The listener returns true for every action, so
        // other editor actions are treated as handled too.
        dataBinding?.searchField?.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                dataBinding?.searchField?.let {
                    populateSearchChallenges(it.text.toString())
                }
            }
            true
        }

        try {
            // Tapping the end (right) compound drawable clears the search field
            dataBinding?.searchField?.setOnTouchListener(View.OnTouchListener { _, event ->
                dataBinding?.run {
                    if (event.action == MotionEvent.ACTION_UP) {
                        // Index 2 of compoundDrawables is the right drawable. For example, with
                        // right at 1000 and a 48-pixel-wide icon, a finger lifted at rawX 952 or
                        // more clears the text.
                        if (event.rawX >= (searchField.right - searchField.compoundDrawables[2].bounds.width())
                        ) {
                            searchField.setText("")
                        }
                    }
                }
                // Returning false lets the field's own touch handling, such as moving the cursor,
                // still run after this check.
                false
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Outlines the search box in primaryBlue while the keyboard is shown and in lightGrey when
        // it is hidden.
        KeyboardVisibilityEvent.registerEventListener(this) {
            if (!it) {
                dataBinding?.search?.setBoxStrokeColor(ContextCompat.getColor(this, R.color.lightGrey))
            } else {
                dataBinding?.search?.setBoxStrokeColor(
                        ContextCompat.getColor(
                                this,
                                R.color.primaryBlue
                        )
                )
            }
        }
    }

    private fun setupLitterGalleryAdapter() {
        // The null check means only the first call builds the adapter and attaches it to the list.
        if (challengesAdapter == null) {
            challengesAdapter = ChallengesAdapter(dataList, showBookmark, isSimple = true,
                    itemClick = object :
                            LitterChallengeItemClickListener {
                        override fun displayItemPressed(item: ChallengeModel, position: Int) {
                            // A row tap opens the sliding preview rather than navigating straight
                            // to the detail screen.
                            openChallengeDetail(item)
                        }

                        override fun connectedProfilePressed(parentChallenge: ParentChallenge, position: Int) {
                            // Opens the parent challenge creator's profile, with creatorId and
                            // partnerId converted by toInt, only when a userType is present.
                            parentChallenge.userType?.let {
                                openProfileView(
                                        this@SearchChallenges,
                                        parentChallenge.creatorId.toInt(),
                                        parentChallenge.partnerId.toInt(),
                                        it
                                )
                            }
                        }

                        override fun profilePressed(item: ChallengeModel, position: Int) {
                            item.user?.let { user ->
                                user.id?.let { userId ->
                                    user.userType?.let {
                                        openProfileView(this@SearchChallenges, userId.toInt(), item.partnerId, it)
                                    }
                                }
                            }
                        }
                    },
                    bookmarkClick = object :
                            LitterChallengeItemClickListener {
                        override fun displayItemPressed(item: ChallengeModel, position: Int) {
                            // In the bookmark listener, displayItemPressed toggles the bookmark
                            // instead of opening the preview, and passes the row position so only
                            // that row rebinds.
                            setBookmarkAction(item, position, challengeAdapter = challengesAdapter!!)
                        }

                        override fun connectedProfilePressed(parentChallenge: ParentChallenge, position: Int) {
                            parentChallenge.userType?.let {
                                openProfileView(
                                        this@SearchChallenges,
                                        parentChallenge.creatorId.toInt(),
                                        parentChallenge.partnerId.toInt(),
                                        it
                                )
                            }
                        }

                        override fun profilePressed(item: ChallengeModel, position: Int) {
                            item.user?.let { user->
                                user.id?.let { userID->
                                    user.userType?.let {
                                        openProfileView(
                                            this@SearchChallenges,
                                            userID.toInt(),
                                            item.partnerId, it
                                        )
                                    }
                                }
                            }
                        }
                    },
                    notificationsClick = object :
                            LitterChallengeItemNotificationClickListener {
                        override fun notificationsIconPressed(item: ChallengeModel, position: Int) {
                            // Opens the notification list for this challenge's id, passing false
                            // as the second argument.
                            NotificationListingActivity.startActivity(this@SearchChallenges, false, item.id)
                        }
                    }
            )
            dataBinding?.challengeList?.adapter = challengesAdapter
        }
    }

    private fun setupRecycleView() {
        // Vertical linear list with nested scrolling off, and up to 20 off-screen item views kept
        // for reuse.
        dataBinding?.challengeList?.isVerticalScrollBarEnabled = true
        dataBinding?.challengeList?.itemAnimator = DefaultItemAnimator()
        dataBinding?.challengeList?.setHasFixedSize(false)
        dataBinding?.challengeList?.isNestedScrollingEnabled = false
        dataBinding?.challengeList?.setItemViewCacheSize(20)
        dataBinding?.challengeList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    override fun onBackPressed() {
        // Back first closes an open preview; only when no preview is showing does the default back
        // behaviour run.
        dataBinding?.slidingLayerforChallenge?.let {
            if (it.isInPreviewMode) {
                dataBinding?.slidingLayerforChallenge?.closeLayer(true)
            } else
                super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK from the detail started in connect mode is passed up, and this screen closes
        // too, so the whole chain returns to the caller.
        if (requestCode == AppConstants.CREATE_CHALLENGE_CONNECT_SEARCH_CHALLENGE_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    private fun setupView() {
        // Tapping the dimmed overlay closes the layer only while it is in preview mode.
        findViewById<View>(R.id.background_overlay).setOnClickListener {
            if (findViewById<SlidingLayer>(R.id.slidingLayerforChallenge).isInPreviewMode)
                findViewById<SlidingLayer>(R.id.slidingLayerforChallenge).closeLayer(true)
        }

        // Focuses the search field so typing can begin at once.
        dataBinding?.searchField?.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: permissions are read before the adapter copies showBookmark, and the list
        // is configured before the adapter is attached.
        super.onCreate(savedInstanceState)
        setupToolbar()
        checkRolePermissions()
        setupRecycleView()
        setupLitterGalleryAdapter()
        setViewActions()
        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Hides the keyboard using the field's window token before the screen goes away.
        dataBinding?.searchField?.let {
            val imm =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
        // Cancels delayed slider closes so none runs after destruction.
        clearHandlerCallbacks()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Hides the keyboard, then reuses the back logic, so up also closes an open preview first;
        // returning true marks the event handled.
        dataBinding?.searchField?.let {
            val imm =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
        onBackPressed()
        return true
    }

    private fun enableBookmark(enable: Boolean, position: Int, challengeAdapter: ChallengesAdapter) {
        // Sets the adapter-wide bookmark flag, then rebinds only the row at position.
        challengeAdapter.enableBookmark(enable)
        challengeAdapter.notifyItemChanged(position)
    }

    private fun setBookmarkAction(
            challenge: ChallengeModel,
            position: Int = 0,
            challengeAdapter: ChallengesAdapter
    ) {
        // The current isBookmark value picks the call. LOADING locks the bookmark control, and
        // SUCCESS flips the flag, unlocks it and saves the new state locally. Errors unlock it
        // with isBookmark unchanged.
        if (!challenge.isBookmark) {
            challengesRepo.bookmarkChallenge(challenge.id)
                    .observe(this, { resource ->
                        when (resource.status) {
                            Status.SUCCESS -> {
                                challenge.isBookmark = true
                                enableBookmark(true, position, challengeAdapter)
                                saveChallengeBookmarkToDB(challenge.id, true)
                            }
                            Status.LOADING -> {
                                Timber.d("Display Loader $resource")
                                enableBookmark(false, position, challengeAdapter)
                            }
                            Status.ERROR -> {
                                CustomToast().error(resource.message)
                                hideProgressDialog()
                                enableBookmark(true, position, challengeAdapter)
                            }
                            Status.HOST_ERROR -> {
                                CustomToast().error(resource.message)
                                hideProgressDialog()
                                enableBookmark(true, position, challengeAdapter)
                            }
                            else -> {
                                Timber.d("Line Delete had error")
                            }
                        }
                    })
        } else {
            // Mirrors the bookmark branch, but success clears isBookmark and stores false in the
            // local database.
            challengesRepo.unBookmarkChallenge(challenge.id)
                    .observe(this, { resource ->
                        when (resource.status) {
                            Status.SUCCESS -> {
                                challenge.isBookmark = false
                                enableBookmark(true, position, challengeAdapter)
                                saveChallengeBookmarkToDB(challenge.id, false)
                            }
                            Status.LOADING -> {
                                Timber.d("Display Loader $resource")
                                enableBookmark(false, position, challengeAdapter)
                            }
                            Status.ERROR -> {
                                CustomToast().error(resource.message)
                                hideProgressDialog()
                                enableBookmark(true, position, challengeAdapter)
                            }
                            Status.HOST_ERROR -> {
                                CustomToast().error(resource.message)
                                hideProgressDialog()
                                enableBookmark(true, position, challengeAdapter)
                            }
                            else -> {
                                Timber.d("Line Delete had error")
                            }
                        }
                    })
        }
    }
}
