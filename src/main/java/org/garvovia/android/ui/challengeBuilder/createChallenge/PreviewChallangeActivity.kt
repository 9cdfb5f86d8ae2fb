/*
 * Shows a preview of a challenge or campaign built from the values held in CreateChallengeState,
 * then submits it when the create button is pressed. onCreate first copies that shared state into
 * fields through loadData, and every later setup step reads those fields, so loadData must run
 * first. The click listener builds a campaign or challenge request based on CHALLENGE_TYPE and
 * editChallengeID, observes the LiveData the repository returns, and hands each Resource to one of
 * two response handlers. On success the result is saved with saveChallengeModelInDB, and the
 * screen either finishes with a result Intent or shows a bottom sheet with the challenge code.
 * That sheet finishes the screen through the same clearing method, or through the
 * campaignJoinedLiveData observer after a campaign is joined.
 */
package org.garvovia.android.ui.challengeBuilder.createChallenge

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import androidx.core.content.ContextCompat
import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ChallengeType
import org.garvovia.android.data.model.CreateChallengeResponse
import org.garvovia.android.data.model.PhotoLocation
import org.garvovia.android.data.model.request.CreateCampaignRequest
import org.garvovia.android.data.model.request.CreateChallengeRequest
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.getPartnerProfileFromDB
import org.garvovia.android.database.getUserRoleTypeFromDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.database.saveChallengeModelInDB
import org.garvovia.android.databinding.ActivityChallengeBuilderPreviewBinding
import org.garvovia.android.databinding.LayoutBottomSheetDialogShareChallengeCodeBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.ui.challengeBuilder.CampaignListingActivity
import org.garvovia.android.ui.challengeBuilder.CreateChallengeState
import org.garvovia.android.utils.AppEvents
import org.garvovia.android.utils.Event
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.constants.UserRole
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.generateMapImageURL
import org.garvovia.android.utils.getBannerBackgroundResource
import org.garvovia.android.utils.getFormattedNumberString
import org.garvovia.android.utils.getMapZoomLevel
import org.garvovia.android.utils.dpToPx
import org.garvovia.android.utils.makeBottomSheetDialogToShowFullLayout
import org.garvovia.android.utils.makeTranslucentStatusBar
import org.garvovia.android.utils.shareChallengeCodeIntent
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber

/**
 * Stores no state of its own between launches: each field is filled from CreateChallengeState in
 * loadData, and that state is cleared only when the screen closes after a successful submit.
 */
class PreviewChallangeActivity : MvvmBaseActivity<ActivityChallengeBuilderPreviewBinding>() {


    /**
     * Built on the first call to showBottomSheetShareChallengeCode and reused after that; the
     * campaign-joined observer in onCreate dismisses it.
     */
    private lateinit var bottomSheetDialogChallengeCode: BottomSheetDialog
    private lateinit var bindingBottomSheetDialogShareChallengeCode : LayoutBottomSheetDialogShareChallengeCodeBinding

    @Inject
    lateinit var challengesRepo: ChallengeRepository

    /**
     * Assigned only in the SUCCESS branch of handleCreateChallengesResponse, so it holds a value
     * only after a challenge, not a campaign, has been created or updated.
     */
    private lateinit var createdChallenge: ChallengeModel


    private var mAddress: String? = null
    private var mColor: String? = null
    private var mChallengeMission: String? = null
    private var mChallengeTarget: Int? = null
    private var mLatLng: LatLng? = null
    /**
     * Radius in metres, sent as circleRadius and used to draw the map circle.
     */
    private var mRadius: Int? = null

    /**
     * Radius in kilometres, used only for the "%.1f" radius text under the map.
     */
    private var mDisplayRadius : Float? = null
    /**
     * Display strings for the date row; the requests carry the timestamp fields instead.
     */
    private var mStarDate: String? = null
    private var mEndDate: String? = null
    private var mEndTimeStamp: Long? = null
    private var mStartTimeStamp: Long? = null
    private var mTitle: String? = null
    private var mUserName: String? = null
    private var mUserUrl: String? = null
    private var mHeaderUrl: String? = null
    private var challengeId:Int = 0

    // Variable to check whether Global challenge or a local challenge
    private var CHALLENGE_TYPE = "CHALLENGE_TYPE_LOCAL"
    /**
     * Copied into the challenge request only; campaign requests carry no privacy flag.
     */
    private var isPrivate = false

    /**
     * Sent as the parent id only when CHALLENGE_TYPE is CHALLENGE_TYPE_LOCAL_CONNECTED.
     */
    private var connectChallengeID: Int? = null
    private var connectChallengeName: String? = null
    /**
     * When non-empty, populateView shows the parent creator's logo next to the user's.
     */
    private var connectChallengeUserPic: String? = null

    /**
     * Created with the activity and shared by populateHeaderView, which sets its UI settings and
     * attaches it, and by populateMapView, which moves the camera and draws the circle. Both work
     * through getMapAsync callbacks.
     */
    private var mapFragment = SupportMapFragment.newInstance()


    /**
     * Supplies the inflate call for the generated screen binding that dataBinding exposes.
     */
    override val bindingInflater: (LayoutInflater) -> ActivityChallengeBuilderPreviewBinding
        get() = { inflater: LayoutInflater ->
            ActivityChallengeBuilderPreviewBinding.inflate(inflater)
        }

    /**
     * 0 means a new challenge is being created. Any other value is the id passed to
     * updateChallenge.
     */
    private var editChallengeID = 0


    /**
     * The order matters: loadData fills the fields that the toolbar, header and view setup all
     * read, and populateHeaderView attaches the map fragment before populateView requests the map.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadData()
        setupToolbar()
        setupScrollView()
        populateHeaderView()
        populateView()
        createChallengeListener()
        // Fires after a campaign is joined from the bottom sheet. Only non-null content acts, and
        // it then dismisses the sheet, finishes the screen and opens the detail of the created
        // challenge.
        AppEvents.campaignJoinedLiveData.observe(this, Observer {

            val state = it.contentIfNotHandled

            if (state != null) {
                val challenge = createdChallenge
                bottomSheetDialogChallengeCode.dismiss()
                clearCreateChallengeStateAndPopActivity()
                openChallengeActivity(challenge.id)
            }
        })
    }

    /**
     * Each click builds a fresh request from the loaded fields and observes a new repository
     * LiveData, so repeated taps start separate requests.
     */
    private fun createChallengeListener() {
        dataBinding?.buttonChallengeCreateChallenge?.setOnClickListener {
            // Stops before any request is built when there is no connection, and shows the
            // no-internet toast instead.
            if (!checkNetworkStatus()) {
                CustomToast().noInternet()
                return@setOnClickListener
            }

            // A campaign request carries no location, radius, colour, challenge type or privacy,
            // and it never goes through the update path.
            if (CHALLENGE_TYPE == "CHALLENGE_TYPE_CAMPAIGN") {
                val request = CreateCampaignRequest().apply {
                    name = mTitle
                    mission = mChallengeMission
                    startDate = mStartTimeStamp
                    expiresAt = mEndTimeStamp
                    litterQuantityTarget = mChallengeTarget
                    profilePicture = mUserUrl
                    banner = mHeaderUrl
                }

                // Observed with this activity as lifecycle owner, so results stop arriving once
                // the activity is destroyed.
                challengesRepo.createCampaign(request)
                    .observe(this) { response ->
                        handleCreateCampaignResponse(response)
                    }

            } else {

                // Every non-campaign request has the fixed type "TIME_BASED" and the shape
                // "CIRCLE", whatever CHALLENGE_TYPE is.
                val request = CreateChallengeRequest().apply {
                    challengeType = "TIME_BASED"
                    mission = mChallengeMission
                    banner = mHeaderUrl
                    startDate = mStartTimeStamp
                    expiresAt = mEndTimeStamp
                    name = mTitle
                    profilePicture = mUserUrl
                    shapeType = "CIRCLE"
                    litterQuantityTarget = mChallengeTarget

                    // Without a chosen location, the request sends latitude 0.0, longitude 0.0 and
                    // radius 0.
                    location = PhotoLocation(
                        mLatLng?.latitude ?: 0.0,
                        mLatLng?.longitude ?: 0.0
                    )
                    circleRadius = mRadius ?: 0
                    locality = mAddress


                    // A global challenge is sent with the fixed background "#000", and any other
                    // type with the colour picked in the builder.
                    if (CHALLENGE_TYPE == "CHALLENGE_TYPE_GLOBAL") {
                        isGlobal = true
                        backgroundColor = "#000"

                    } else {
                        isGlobal = false
                        backgroundColor = mColor

                    }
                    // The label is needed because inside apply a bare isPrivate would refer to the
                    // request's own property.
                    this.isPrivate = this@PreviewChallangeActivity.isPrivate
                }

                //   =========      Case / Check for Create Activity     ==============
                if (editChallengeID == 0) {
                    //   =========      Case / Check for Local or Global     =======
                    when (CHALLENGE_TYPE) {
                        "CHALLENGE_TYPE_LOCAL" -> {
                            // In create mode only these three type strings send a request; any
                            // other CHALLENGE_TYPE value sends nothing.
                            challengesRepo.createLocalChallenge(request)
                                .observe(this) { response ->
                                    handleCreateChallengesResponse(response)
                                }
                        }

                        "CHALLENGE_TYPE_LOCAL_CONNECTED" -> {
                            // Converts the Int parent id to the Long the request expects; if no
                            // parent was stored, this stays null.
                            request.parentChallengeId = connectChallengeID?.toLong()
                            challengesRepo.createConnectedChallenge(request)
                                .observe(this) { response ->
                                    handleCreateChallengesResponse(response)
                                }
                        }

                        "CHALLENGE_TYPE_GLOBAL" -> {
                            challengesRepo.createGlobalChallenge(request)
                                .observe(this) { response ->
                                    handleCreateChallengesResponse(response)
                                }
                        }
                    }
                }
                else {
                    // The update path ignores CHALLENGE_TYPE, so no parentChallengeId is set here
                    // even for a connected challenge.
                    challengesRepo.updateChallenge(editChallengeID, request)
                        .observe(this) { response ->
                            handleCreateChallengesResponse(response)
                        }
                }
            }
        }
    }

    /**
     * Maps each Resource status to UI: SUCCESS stores the campaign and finishes, ERROR and
     * HOST_ERROR show a toast and hide the progress dialog, and LOADING toggles the dialog.
     */
    private fun handleCreateCampaignResponse(createCampaignResponse: Resource<CreateChallengeResponse?>) {
        when (createCampaignResponse.status) {
            Status.SUCCESS -> {

                // Data is nested two levels; if either level is null on SUCCESS, nothing further
                // happens.
                createCampaignResponse.data?.data?.let {

                    saveChallengeModelInDB(it)
                    // Passes the new id so that the result Intent for a campaign carries it as
                    // CAMPAIGN_ID.
                    clearCreateChallengeStateAndPopActivity(it.id)
                }
            }
            Status.ERROR -> {
                CustomToast().error(createCampaignResponse.message)
                hideProgressDialog()
            }
            Status.LOADING -> {
                Timber.d("Display Loader $createCampaignResponse")

                // LOADING is emitted with a flag, so the same status both shows and hides the
                // progress dialog.
                if (createCampaignResponse.loading) {
                    showProgressDialog()
                } else {
                    hideProgressDialog()
                }
            }
            Status.HOST_ERROR -> {
                CustomToast().noInternet()
                hideProgressDialog()

            }
            else -> {
                Timber.d("Failed to create campaign")
            }
        }
    }

    /**
     * Handles create, connected, global and update responses. Status handling matches the campaign
     * handler, but SUCCESS also logs an analytics event, marks the user as a member, stores the
     * model and picks how the screen ends.
     */
    private fun handleCreateChallengesResponse(createChallengeResponse: Resource<CreateChallengeResponse?>) {
        when (createChallengeResponse.status) {
            Status.SUCCESS -> {

                createChallengeResponse.data?.data?.let { challengeResponse ->
                    createdChallenge = challengeResponse
                    AppEventLogs.sendCreateChallengeEvent(
                        getLoggedInUserIDFromDB(),
                        challengeResponse.id.toString()
                    )
                    //   =========      Setting Joined   =================
                    challengeResponse.isMember = true

                    //   =========      Saving Challenge model in the DB   =================
                    saveChallengeModelInDB(challengeResponse)

                    // A non-null challenge id in the shared state means an existing challenge was
                    // edited. The screen then finishes straight away without showing the
                    // share-code sheet.
                    if (CreateChallengeState.challengeIDLiveData.value != null) {
                        clearCreateChallengeStateAndPopActivity()
                        return
                    }
                    // New challenges end on the share-code sheet; the screen stays open until one
                    // of the sheet's actions finishes it.
                    showBottomSheetShareChallengeCode(challengeResponse)
                }
            }
            Status.ERROR -> {
                CustomToast().error(createChallengeResponse.message)
                hideProgressDialog()
            }
            Status.LOADING -> {

                Timber.d("Display Loader $createChallengeResponse")

                if (createChallengeResponse.loading) {
                    showProgressDialog()
                } else {
                    hideProgressDialog()
                }
            }
            Status.HOST_ERROR -> {
                CustomToast().noInternet()
                hideProgressDialog()

            }
            else -> {
                Timber.d("Gallery Litter Get had error")
            }
        }
    }


    /**
     * Reads each value from CreateChallengeState once; after this the screen works from its own
     * fields, even after the shared state is cleared.
     */
    private fun loadData() {
        with(CreateChallengeState) {
            mLatLng = challengeLocationLiveData.value?.latLong
            mRadius = challengeLocationLiveData.value?.radiusInMeter
            mDisplayRadius = challengeLocationLiveData.value?.radiusInKM
            mAddress = challengeLocationLiveData.value?.address
            mUserName = userName.value
            mUserUrl = userUrl.value
            mHeaderUrl = globalHeaderUrl.value
            mColor = color.value
            mChallengeMission = challengeMission.value
            val target = challengeTarget.value
            // A null or blank target leaves mChallengeTarget null, and the preview then shows 0. A
            // value such as "500" is parsed with toInt into 500.
            if (!target.isNullOrBlank()) {
                mChallengeTarget = target.toInt()
            }
            mTitle = title.value
            mStarDate = startDateLiveData.value
            mEndDate = endDateLiveData.value
            mEndTimeStamp = endTimeStampData.value
            mStartTimeStamp = startTimeStampData.value
            // Falls back to a local challenge when no type was stored.
            CHALLENGE_TYPE =
                startedChallengeLiveData.value ?: "CHALLENGE_TYPE_LOCAL"
            connectChallengeID = parentChallengeID.value
            connectChallengeName = parentChallengeName.value
            connectChallengeUserPic = parentChallengeCreatorPicture.value
            isPrivate = isPrivateChallenge.value ?: false
            // No stored challenge id gives 0, which selects the create path in the click listener.
            editChallengeID = challengeIDLiveData.value ?: 0

        }
    }

    /**
     * Clears the builder state first, then posts the created message, sets the result and
     * finishes. The result branch reads the CHALLENGE_TYPE field, which clearing does not change.
     */
    private fun clearCreateChallengeStateAndPopActivity(challengeId:Int = 0) {
        CreateChallengeState.clearChallengeCreateState()

        //   ==============      Trigger challenge created event      ====================
        CreateChallengeState.challengeCreatedMessage.value = Event(getString(R.string.challenge_builder_created))
        when (CHALLENGE_TYPE) {
            "CHALLENGE_TYPE_CAMPAIGN" -> {

                val intent = Intent().apply {
                    action = "ACTION_CREATED_CAMPAIGN"
                    // Challenge callers use the default of 0; only the campaign success path
                    // passes a real id.
                    putExtra("CAMPAIGN_ID", challengeId)
                }
                setResult(RESULT_OK, intent)
            }
            else -> {
                val intent = Intent().apply {
                    action = "ACTION_CREATE_CHALLENGE"
                }
                setResult(RESULT_OK, intent)
            }
        }

        // Runs for every branch, so each caller of this method also closes the screen.
        finish()

    }


    /**
     * Fills the preview with the values the new challenge will start with: zero pickups, zero
     * participants and zero progress against the target.
     */
    private fun populateView() {
        dataBinding?.apply {
            imageviewHeaderBackgroundOverlay.background =
                resources.getDrawable(getBannerBackgroundResource(mColor), null)
            textviewTitle.text = mTitle

            textviewDescription.text = mChallengeMission
            // Null target is shown as 0, formatted the same way as the " /target" text below.
            textviewTotalCount.text = (mChallengeTarget ?: 0).getFormattedNumberString()
            textviewPickupCount.text = resources.getString(R.string.pickups) + " " + "0"
            textViewTotalPickupCount.text = " /" + (mChallengeTarget ?: 0).getFormattedNumberString()
            progressBar.progress = 0
            textviewDate.text = "${mStarDate} - ${mEndDate}"
            textviewParticipants.text =
                resources.getString(R.string.participants, 0.getFormattedNumberString())


            //   ==========      Loading User / Partner / Connected Challenge Image       =======
            if (getUserRoleTypeFromDB() == UserRole.PARTNER.roleType) {
                // Partner accounts preview with the partner profile name and picture from the
                // database. Other roles use the user name and picture from the builder state.
                val partnerModel = getPartnerProfileFromDB()
                textviewSlug.text = partnerModel?.name ?: ""
                val partnerPicUrl = partnerModel?.profilePicture ?: ""
                Glide.with(this@PreviewChallangeActivity).load(partnerPicUrl)
                    .apply(RequestOptions.circleCropTransform()).into(imageviewLogo)
            } else {
                textviewSlug.text = mUserName
                Glide.with(this@PreviewChallangeActivity).load(mUserUrl)
                    .apply(RequestOptions.circleCropTransform()).into(imageviewLogo)
            }

            // The parent logo view is made visible only when a connected challenge's creator
            // picture is present.
            if (!connectChallengeUserPic.isNullOrEmpty()) {
                imageviewParentLogo.setVisibility(View.VISIBLE)
                Glide.with(this@PreviewChallangeActivity).load(connectChallengeUserPic)
                    .apply(RequestOptions.circleCropTransform()).into(imageviewParentLogo)
            }


            //   ===============    Condition for a Campaign / Header Background image    ===============
            if (CHALLENGE_TYPE == "CHALLENGE_TYPE_LOCAL" ||
                CHALLENGE_TYPE == "CHALLENGE_TYPE_LOCAL_CONNECTED"
            ) {
                // Local challenges use a static map image for the header and also fill the live
                // map. With no location, neither is loaded.
                mLatLng?.let { latLng ->
                    Glide.with(this@PreviewChallangeActivity).load(
                        generateMapImageURL(
                            this@PreviewChallangeActivity,
                            latLng.latitude,
                            latLng.longitude
                        )
                    ).centerCrop().into(imageviewHeaderBackground)
                    populateMapView(latLng, mRadius)
                }
            } else {
                // Other types load the uploaded header URL, or a banner resource from the builder
                // colour when no URL is set. The live map is still filled when a location exists.
                Glide.with(this@PreviewChallangeActivity).load(
                    if (mHeaderUrl.isNullOrEmpty()) getBannerBackgroundResource(CreateChallengeState.color.value) else mHeaderUrl
                ).centerCrop().into(imageviewHeaderBackground)
                mLatLng?.let { latLng ->
                    populateMapView(latLng, mRadius)
                }
            }
        }
    }

    //   ==================      Adjust / Fix Header map       ================================
    private fun populateHeaderView() {
        // Sets the type tag and layout for each challenge type, then attaches the map fragment
        // only when a location was chosen.
        var showMap = false
        if (CHALLENGE_TYPE == "CHALLENGE_TYPE_LOCAL" || CHALLENGE_TYPE == "CHALLENGE_TYPE_LOCAL_CONNECTED") {
            //   ===========      Header Layout    ==================
            val layoutParams: ViewGroup.LayoutParams? =
                dataBinding?.imageviewHeaderBackground?.layoutParams
            // Changes the header height in place on the existing layout params.
            layoutParams?.height = dpToPx(160f).toInt()
            dataBinding?.imageviewHeaderBackgroundOverlay?.setVisibility(View.VISIBLE)
            dataBinding?.textviewGlobalChallenge?.text = getString(R.string.local_challenge)
            setupPreviewForChallengeTypeTag(R.color.primaryBlue, R.color.primaryBlueAlpha)
        } else if (CHALLENGE_TYPE == "CHALLENGE_TYPE_GLOBAL") {
            dataBinding?.textviewGlobalChallenge?.text = getString(R.string.global_challenge)
            setupPreviewForChallengeTypeTag(R.color.accentPink, R.color.accentPinkAlpha)


        } else if (CHALLENGE_TYPE == "CHALLENGE_TYPE_CAMPAIGN") {
            // Campaign previews hide participants and location, and relabel the heading and create
            // button.
            dataBinding?.textviewGlobalChallenge?.text = getString(R.string.campaign)
            setupPreviewForChallengeTypeTag(R.color.primary_darker_shade, R.color.primary_darker_shade_alpha)

            // Hide views not used by campaigns
            dataBinding?.containerParticipants?.setVisibility(View.GONE)
            dataBinding?.textviewLabel?.text = getString(R.string.aspiring_campaign)
            dataBinding?.textviewLocationLabel?.setVisibility(View.GONE)
            dataBinding?.containerLocation?.setVisibility(View.GONE)
            dataBinding?.buttonChallengeCreateChallenge?.text = getString(R.string.launch_campaign)

        }
        // ===========      Check Condition     ==============
        if (mLatLng != null) {
            // These VISIBLE calls run after the type branch, so a location overrides the campaign
            // branch's hiding of the location label and container.
            showMap = true
            dataBinding?.textviewLocationLabel?.setVisibility(View.VISIBLE)
            dataBinding?.textviewPickupLocation?.setVisibility(View.VISIBLE)
            dataBinding?.containerLocation?.setVisibility(View.VISIBLE)

            // Static preview map: no gestures or controls
            mapFragment.getMapAsync { map ->
                val uiSettings = map.uiSettings
                // Gestures and controls are turned off so that the map acts as a still preview.
                uiSettings.setAllGesturesEnabled(false)
                uiSettings.setZoomControlsEnabled(false)
                uiSettings.setZoomGesturesEnabled(false)
                uiSettings.setMyLocationButtonEnabled(false)
                uiSettings.setScrollGesturesEnabled(false)
                map.mapType = GoogleMap.MAP_TYPE_TERRAIN
            }
        }

        // Without a location the fragment is never attached to R.id.map_fragment.
        if (showMap)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.map_fragment, mapFragment)
                .commit()

    }

    /**
     * Both arguments are colour resource ids, used for the tag's text colour and its background
     * tint.
     */
    private fun setupPreviewForChallengeTypeTag(color:Int, backgroundColor:Int) {
        dataBinding?.textviewGlobalChallenge?.setTextColor(ContextCompat.getColor(this, color))
        dataBinding?.textviewGlobalChallenge?.setBackgroundTintList(
            ContextCompat.getColorStateList(
                this,
                backgroundColor
            )
        )
    }

    /**
     * Moves the camera to zoom 18 on the point first. When a radius exists, it draws the circle
     * and zooms again to the level getMapZoomLevel gives for that circle.
     */
    private fun populateMapView(location: LatLng, radius: Int?) {
        mapFragment.getMapAsync { map ->
            map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    location, 18.0f
                )
            )

            // A null radius leaves the map at zoom 18 and leaves the radius text unset.
            radius?.let {
                val circle = CircleOptions()
                    .center(location)
                    .radius(radius.toDouble())
                    .strokeColor(ContextCompat.getColor(this, R.color.primary_blue_90))
                    .fillColor(ContextCompat.getColor(this, R.color.primary_blue_10))
                    .strokeWidth(3f)

                // Add the circle to the map
                val circlePoly = map.addCircle(circle)
                map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        circle.center, getMapZoomLevel(circlePoly)
                    )
                )

                // Shows the kilometre radius to one decimal, so 2.5 becomes "2.5", with the
                // address on a new line.
                dataBinding?.textviewPickupLocation?.text =
                    getString(R.string.km_radius_of_placeholder_2, String.format("%.1f", mDisplayRadius), "\n"+mAddress)
            }
        }
    }


    /**
     * Fades the header background in as the page scrolls: opacity is scrollY / 260, so scrollY 130
     * gives 0.5.
     */
    private fun setupScrollView() {
        dataBinding?.scrollview?.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            var opacity = 0.0
            opacity = (scrollY / 260.0)
            // Only values above 1 are clamped to 1 and switch to the black back icon. At exactly
            // 260 the opacity is 1.0 but the light icon stays.
            if (opacity > 1) {
                opacity = 1.0
                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_left_black)
            } else {
                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_left)
            }
            dataBinding?.headerBackground?.alpha = opacity.toFloat()
        }
    }

    /**
     * The navigation button finishes the screen without clearing CreateChallengeState, so the
     * builder keeps its values.
     */
    private fun setupToolbar() {
        makeTranslucentStatusBar(window)
        setSupportActionBar(dataBinding?.toolbar)
        dataBinding?.toolbar?.setNavigationOnClickListener { finish() }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(R.drawable.ic_left)
        }
    }

    /**
     * Shows the new challenge's share code in a bottom sheet that cannot be cancelled, so the
     * screen ends only through the sheet's own actions. Any exception during setup shows an error
     * toast and finishes the screen.
     */
    private fun showBottomSheetShareChallengeCode(challengeResponse : ChallengeModel){

        try {
            // Instantiate data binding
            if(!::bindingBottomSheetDialogShareChallengeCode.isInitialized)
                // The binding and dialog are created only once and kept in the lateinit fields for
                // later calls.
                bindingBottomSheetDialogShareChallengeCode = LayoutBottomSheetDialogShareChallengeCodeBinding.inflate(layoutInflater)

            if(!::bottomSheetDialogChallengeCode.isInitialized) {
                bottomSheetDialogChallengeCode = BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
                bottomSheetDialogChallengeCode.setContentView(bindingBottomSheetDialogShareChallengeCode.root)
                bottomSheetDialogChallengeCode.setCancelable(false)
                bottomSheetDialogChallengeCode.makeBottomSheetDialogToShowFullLayout()
            }

            // The join-campaign controls are shown only for FEATURED challenges when the user has
            // the campaign-join permission. Nothing here sets them back to hidden.
            if(challengeResponse.type == ChallengeType.FEATURED.name && userHasPermission(PermissionType.CHALLENGE_CAMPAIGN_JOIN)){
                bindingBottomSheetDialogShareChallengeCode.btnJoinCampaigns.visibility = View.VISIBLE
                bindingBottomSheetDialogShareChallengeCode.txtJoinCampaign.visibility = View.VISIBLE
            }

            // Fill views with valid data
            bindingBottomSheetDialogShareChallengeCode.txtChallengeCode?.text = challengeResponse.challengeCodes?.get(0) ?: ""

            //Add click listeners
            bindingBottomSheetDialogShareChallengeCode.txtClose?.setOnClickListener {
                // Closing also ends the flow, so the builder state is cleared and the result is
                // set.
                bottomSheetDialogChallengeCode.dismiss()
                clearCreateChallengeStateAndPopActivity()
            }

            bindingBottomSheetDialogShareChallengeCode.imgShare?.setOnClickListener {
                // Logs the share with the same first code shown in the sheet before opening the
                // share intent.
                AppEventLogs.sendShareCustomCodeEvent(getLoggedInUserIDFromDB(), challengeResponse.id.toLong(), challengeResponse.challengeCodes?.get(0) ?: "")
                shareChallengeCodeIntent(this, challengeResponse.challengeCodes?.get(0), challengeResponse.name)
            }

            // The detail screen is started after finish has been requested on this one.
            bindingBottomSheetDialogShareChallengeCode.btnViewChallenge?.setOnClickListener {
                bottomSheetDialogChallengeCode.dismiss()
                clearCreateChallengeStateAndPopActivity()
                openChallengeActivity(challengeResponse.id)
            }

            // Leaves the sheet open; the campaignJoinedLiveData observer in onCreate finishes this
            // screen once a campaign is joined.
            bindingBottomSheetDialogShareChallengeCode.btnJoinCampaigns?.setOnClickListener {
                CampaignListingActivity.startActivity(
                    this, getString(R.string.join_campaigns), true, challengeResponse.id
                )
            }

            // Show dialog
            bottomSheetDialogChallengeCode.show()

        } catch(e: Exception){
            e.printStackTrace()
            CustomToast().error(e.message)
            // Even when the sheet fails, the challenge is already saved, so the screen clears the
            // state and finishes.
            clearCreateChallengeStateAndPopActivity()
        }
    }

    // Open View challenge detail activity
    private fun openChallengeActivity(challengeId : Int) {
        // Opens the detail screen for the given id, with the profile marked as clickable.
        val intent = Intent(this, ChallengeDetailActivity::class.java).apply {
            putExtra("EXTRA_CHALLENGE_ID", challengeId)
            putExtra("profile_clickable", true)
        }
        startActivity(intent)
    }
}
