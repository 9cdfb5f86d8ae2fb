/*
 * Lets the user pick a challenge location and a radius on a Google map, then hands them back to
 * the challenge builder through the shared CreateChallengeState. On view creation it reads any
 * earlier choice, wires the radius seek bar and place-picker observer, requests the map and asks
 * for location permission; once granted, a LocationProvider reports a fix that centres the camera.
 * Each time the camera settles, the idle listener records the target and zoom, reverse-geocodes
 * the address unless a place-picker result is active, and redraws one circle and one marker.
 * Confirming writes a ChallengeLocation and finishes the activity, while skipping writes null.
 */
package org.garvovia.android.ui.challengeBuilder

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions

import java.io.IOException
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import org.garvovia.android.R
import org.garvovia.android.data.LocationModel
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.FragmentChallengeBuilderMapBinding
import org.garvovia.android.interfaces.LocationProviderCallback
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.services.LocationProvider
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.utils.bitmapDescriptorFromVector
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.extractFormattedAddress
import org.garvovia.android.utils.getMapZoomLevel
import org.garvovia.android.utils.meterToKm
import org.garvovia.android.utils.sendAppPermissionsOnServer
import org.garvovia.android.utils.userHasPermission

import timber.log.Timber

class ChallengerBuilderMapFragment :
    BaseFragment<FragmentChallengeBuilderMapBinding>(), OnMapReadyCallback,
    LocationProviderCallback {

    companion object {
        fun newInstance() = ChallengerBuilderMapFragment()
    }

    /**
     * Radius in meters kept in step with the seek bar progress; 100 is the starting value and
     * matches the 0.1f default of mCurrentRadiusInKM.
     */
    private var mCurrentRadiusInMeter = 100
    private var mCurrentRadiusInKM: Float = 0.1f
    private var mLitterMap: GoogleMap? = null
    private var mMapFragment: SupportMapFragment? = null
    /**
     * Set by any location fix or by a reverse-geocoded camera target; the confirm button does
     * nothing while it is null.
     */
    private var mUserCurrentLocation: LocationModel? = null
    /**
     * Centre of the selection, taken from the camera target on idle, from a place-picker result or
     * from an earlier saved choice.
     */
    private var mCurrentSelectedLatLong: LatLng? = null
    /**
     * The one circle drawn on camera idle, kept so that seek bar changes can resize it without
     * waiting for the next redraw.
     */
    private var mCurrentCircle: Circle? = null
    private var mCurrentZoomLevel: Float? = null
    private var mPreviousZoomLevel: Float? = null
    /**
     * The mPrevious* values hold an earlier saved choice; updatedCurrentLocation restores them on
     * the first fix and then clears them so later fixes only move the camera.
     */
    private var mPreviousRadiusInMeter: Int? = null
    private var mPreviousRadiusInKM: Float? = null
    private var mPreviousLatLong: LatLng? = null
    private var mPreviousAddress: String? = null
    /**
     * Address text that is shown in the search field and submitted as the challenge address.
     */
    private var mDisplayAddress=""
    private var allowReverseGeoCoding = true
    /**
     * True while the address came from the place picker, which stops the idle listener from
     * overwriting it with a reverse-geocoded one; a map gesture sets it back to false.
     */
    private var isAddressFromPlaces = false
    private var mPreviousAddressFromPlaceApi: String? = null

    @set:Inject
    lateinit var profileRepository: ProfileRepository

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentChallengeBuilderMapBinding get() {
        return FragmentChallengeBuilderMapBinding::inflate
    }

    /**
     * Snapshots the saved ChallengeLocation, if any, into the mPrevious* fields. Only when
     * isUpdate is true and a latLong exists are the current point and radius preset too.
     * mLitterMap is still unset when this runs from onViewCreated, so the camera is placed later
     * by the restore branch of updatedCurrentLocation.
     */
    private fun loadPreviousResult() {
        mPreviousLatLong = CreateChallengeState.challengeLocationLiveData.value?.latLong
        mPreviousAddress = CreateChallengeState.challengeLocationLiveData.value?.address
        mPreviousZoomLevel = CreateChallengeState.challengeLocationLiveData.value?.zoomLevel
        mPreviousRadiusInKM = CreateChallengeState.challengeLocationLiveData.value?.radiusInKM
        mPreviousRadiusInMeter = CreateChallengeState.challengeLocationLiveData.value?.radiusInMeter
        mPreviousZoomLevel = CreateChallengeState.challengeLocationLiveData.value?.zoomLevel
        isAddressFromPlaces = CreateChallengeState.challengeLocationLiveData.value?.isAddressFromPlaces ?: false
        if (CreateChallengeState.challengeLocationLiveData.value?.isUpdate!=null&& CreateChallengeState.challengeLocationLiveData.value?.isUpdate==true){
            if (CreateChallengeState.challengeLocationLiveData.value?.latLong != null) {

                mCurrentSelectedLatLong = CreateChallengeState.challengeLocationLiveData.value?.latLong

                mCurrentRadiusInMeter = CreateChallengeState.challengeLocationLiveData.value?.radiusInMeter?: 0

                updateMapZoomLevel()


            }
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setUpRadiusListener, which seeds the seek bar and label from the
        // mPrevious* values.
        loadPreviousResult()
        setUpRadiusListener()
        setUpPlacePickListener()
        loadGoogleMap()
        // Starts with the normal accuracy check; only the current-location button asks for high
        // accuracy.
        checkLocationPermission(false)
        handleUpNavigation()
        submitLocationListener()
        setupSkipButton()
    }

    /**
     * request permission
     */
    private fun checkLocationPermission(highAccuracyRequired: Boolean) {
        // Permanent denial shows a non-cancelable dialog offering app settings or cancel; a plain
        // denial does nothing, so the map stays wherever it was.
        val quickPermissionsOption = QuickPermissionsOptions(
            false,
            permanentDeniedMethod = { req ->
                context?.let {
                    MaterialDialog(it).apply {
                        title(R.string.permission_denied)
                        message(R.string.permission_denied_setting)
                        positiveButton(R.string.app_setting) {
                            dismiss()
                            req.openAppSettings()
                        }
                        negativeButton(R.string.cancel) {
                            dismiss()
                            req.cancel()
                        }
                        cancelable(false)
                    }.show()
                }
            },
            permissionsDeniedMethod = { }
        )


        // Posting defers the permission request to a later main-thread message instead of running
        // it inside onViewCreated; context is re-checked because the fragment may have detached by
        // then.
        Handler().post {
            context?.runWithPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                options = quickPermissionsOption
            ) {
                // Each grant builds a new LocationProvider, which replaces the lateinit field, and
                // reports the app's permissions to the server.
                context?.let {
                    initLocationProvider(it, highAccuracyRequired)
                    it.sendAppPermissionsOnServer(viewLifecycleOwner, profileRepository)
                }
            }
        }

    }

    /**
     * Reverse-geocodes a camera target into mDisplayAddress and shows it in the search field. It
     * also stores the target as mUserCurrentLocation and enables the confirm button, so a moved
     * map can be submitted. When a place-picker result is still pending, that result is consumed
     * (reset to null) instead, and the field keeps the picker's text.
     */
    private fun getAddressFromLatLong(location: LatLng?) {
        val geocoder = Geocoder(requireContext(), Locale.getDefault())
        try {
            Timber.d("inside latitude--$location")
            val addresses: List<Address>?
            if (location != null) {
                dataBinding?.let {
                        it.gotIt.isEnabled=true
                    }
                mUserCurrentLocation = LocationModel(location.latitude, location.longitude, Date())
                // Geocoder may throw IOException, for example without network (caught below), or
                // answer null without a geocoding service; either way the field keeps its text.
                addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)

                // With an empty or null result the search field keeps its current text.
                if (!addresses.isNullOrEmpty()) {
                    if (CreateChallengeState.selectedPlaceApiLocationLiveData.value == null) {
                        mDisplayAddress = addresses[0].extractFormattedAddress()
                    } else {
                        CreateChallengeState.selectedPlaceApiLocationLiveData.value = null
                    }

                    requireView().findViewById<TextInputEditText>(R.id.search_field).setText(mDisplayAddress)
                }
            }

        } catch (e: IOException) {
            Timber.d(e, "reverse geo code address exception")
        }
    }

    /**
     * A fresh fix centres the map once and then stops updates, so later fixes do not pull the
     * camera away from where the user moved it.
     */
    override fun handleLatestLocation(userLatestLocation: LocationModel) {
        // updated UI
        Timber.i("${userLatestLocation.lat} lat/ ${userLatestLocation.lng} lng")
        mUserCurrentLocation = userLatestLocation
        updatedCurrentLocation(
            userLatestLocation.lat,
            userLatestLocation.lng
        )
        locationProvider.disconnectionLocationUpdates()

    }

    /**
     * Handled the same way as a fresh fix: the camera centres on the given location and updates
     * stop.
     */
    override fun noLocationStored(userLatestLocation: LocationModel) {
        // load location on map
        Timber.i("${userLatestLocation.lat} lat/ ${userLatestLocation.lng} lng")
        mUserCurrentLocation = userLatestLocation
        updatedCurrentLocation(
            userLatestLocation.lat,
            userLatestLocation.lng
        )
        locationProvider.disconnectionLocationUpdates()

    }

    override fun mockLocationError() {
        Timber.e("mockLocationError")
    }

    /**
     * Only RESOLUTION_REQUIRED and SETTINGS_CHANGE_UNAVAILABLE are acted on; any other status code
     * is ignored.
     */
    override fun locationCriteriaNotMatched(errorCode: Int, exception: java.lang.Exception) {
        val statusCode = (exception as ApiException).statusCode
        when (statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                val rae = exception as ResolvableApiException
                // Started from this fragment, so the result comes to its onActivityResult, which
                // restarts location updates on RESULT_OK.
                startIntentSenderForResult(
                    rae.resolution.intentSender,
                    AppConstants.REQUEST_CHECK_SETTINGS, null, 0, 0, 0, null
                )
            } catch (sie: IntentSender.SendIntentException) {
                Timber.i("PendingIntent unable to execute request.")
            }
            // The settings cannot be resolved in-app, so the user is only told with a toast.
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                val errorMessage =
                    "Location settings are inadequate, and cannot be " + "fixed here. Fix in Settings."
                Timber.e(errorMessage)
                Toast.makeText(requireActivity(), errorMessage, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }


    /**
     * When all four saved values exist, the camera returns to the earlier choice and the current
     * radius, point and zoom are restored from it; otherwise it centres on the fix at a zoom
     * derived from the current radius. Both moves are skipped while mLitterMap is null.
     */
    private fun updatedCurrentLocation(lat: Double, lng: Double) {
        if (mPreviousRadiusInMeter != null && mPreviousLatLong != null && mPreviousZoomLevel != null && mPreviousRadiusInKM != null) {
            val previousLatLong = mPreviousLatLong!!
            mLitterMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    previousLatLong,
                    mPreviousZoomLevel!!
                )
            )

            mCurrentRadiusInMeter = mPreviousRadiusInMeter!!
            mCurrentRadiusInKM = mPreviousRadiusInKM!!
            mCurrentSelectedLatLong = previousLatLong
            mCurrentZoomLevel = mPreviousZoomLevel!!

            // Clearing makes the restore happen only once; later calls take the else branch.
            mPreviousLatLong = null
            mPreviousRadiusInKM = null
            mPreviousRadiusInMeter = null
            mPreviousZoomLevel = null

        } else {
            mLitterMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    com.google.android.gms.maps.model.LatLng(lat, lng),
                    getMapZoomLevel(mCurrentRadiusInMeter.toDouble())
                )
            )
        }

    }

    private fun googleMapSetting(googleMap: GoogleMap?) {
        mLitterMap = googleMap
    }


    /**
     * The close icon finishes the activity without writing anything to CreateChallengeState.
     */
    private fun handleUpNavigation() {
        dataBinding?.let {
            it.imgClose.setOnClickListener {
                activity?.finish()
            }
        }


    }


    /**
     * Assigned in initLocationProvider once permission is granted; the location callbacks and
     * onActivityResult use it afterwards.
     */
    private lateinit var locationProvider: LocationProvider

    /**
     * highAccuracyRequired is passed as enforceHighAccuracyCheck; the current-location button asks for true.
     */
    internal fun initLocationProvider(context: Context, highAccuracyRequired: Boolean = false) {
        locationProvider =
            LocationProvider(
                null,
                context,
                false,
                enforceHighAccuracyCheck = highAccuracyRequired,
                locationProviderCallback = this
            )
        locationProvider.startLocationUpdates()
    }

    //region load google map
    private fun loadGoogleMap() {
        // The map fragment is looked up as a child of mapContainer; if it is missing, getMapAsync
        // is never called and onMapReady never runs.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.mapContainer) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
        mMapFragment = mapFragment
    }
    //endregion

    private fun moveToCurrentLocationClickListener() {
        // Asks again with high accuracy, which rebuilds the provider and recentres the map on a
        // new fix.
        requireView().findViewById<FrameLayout>(R.id.current_location_fab).setOnClickListener {
            checkLocationPermission(true)
        }
    }

    /**
     * Receives results from ChallengeBuilderPlacePickerActivity: shows the picked name, marks the
     * address as coming from the place picker, enables confirm and animates to the picked point if
     * one is given. Results without primaryText are ignored.
     */
    private fun setUpPlacePickListener() {
        CreateChallengeState.selectedPlaceApiLocationLiveData.observe(viewLifecycleOwner){
            if (it!=null){
                if (it.primaryText!=null){
                    mDisplayAddress = it.primaryText
                    isAddressFromPlaces = true
                    dataBinding?.let {
                        it.gotIt.isEnabled=true
                    }
                    requireView().findViewById<TextInputEditText>(R.id.search_field).setText(it.primaryText)
                    if (it.latLong!=null){
                        mCurrentSelectedLatLong= it.latLong
                    }
                    updateMapZoomLevel()
                }
            }
        }
    }

    /**
     * Seek bar progress is the radius in meters, from 0 to 499900, and the minus and plus icons
     * change it in steps of 100. The label shows the earlier saved radius if there is one,
     * otherwise the current one.
     */
    private fun setUpRadiusListener(){
        requireView().findViewById<AppCompatSeekBar>(R.id.radius_seekbar).max = 499900
        requireView().findViewById<AppCompatSeekBar>(R.id.radius_seekbar).progress = mPreviousRadiusInMeter?:mCurrentRadiusInMeter
        if (mPreviousRadiusInKM!=null){
            requireView().findViewById<TextView>(R.id.textView6).text = "$mPreviousRadiusInKM KM"
        }else{
            requireView().findViewById<TextView>(R.id.textView6).text = "$mCurrentRadiusInKM KM"
        }
        requireView().findViewById<AppCompatSeekBar>(R.id.radius_seekbar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                @SuppressLint("SetTextI18n")
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    try {
                        Timber.d("progress: $progress")
                        // Greyed icons mark the ends of the plus and minus steps: 100 for minus
                        // and 499900 for plus.
                        if (progress == 100) {
                            dataBinding?.let {
                                it.imgMinus.setImageResource(R.drawable.ic_minus_grey)
                            }
                        } else {
                            dataBinding?.let {
                                it.imgMinus.setImageResource(R.drawable.ic_minus_filled)
                            }
                        }
                        if (progress == 499900) {
                            dataBinding?.let {
                                it.imgPlus.setImageResource(R.drawable.ic_plus_grey)
                            }
                        } else {
                            dataBinding?.let {
                                it.imgPlus.setImageResource(R.drawable.ic_plus_filled)
                            }
                        }

                        // A progress of 0 keeps the previous radius; for example, pressing minus
                        // at 100 gives 0, so the radius stays 100 m.
                        if (progress != 0) {
                            mCurrentRadiusInMeter = progress
                        }
                        Timber.d("mCurrentRadiusInMeter: $mCurrentRadiusInMeter")
                        mCurrentRadiusInKM = meterToKm(mCurrentRadiusInMeter)

                        Timber.d("mCurrentRadiusInKM: $mCurrentRadiusInKM")
                        requireView().findViewById<TextView>(R.id.textView6).text = "$mCurrentRadiusInKM KM"
                        // The live circle resizes immediately, and updateMapZoomLevel then
                        // animates the camera to a zoom that suits the new radius around the
                        // selected point.
                        mCurrentCircle?.radius = mCurrentRadiusInMeter.toDouble()
                        dataBinding?.let {
                            if (it.mainRadiusBg != null) {
                                setRadiusSeekbarTextView()
                            }
                        }

                        updateMapZoomLevel()
                    }catch(e:Exception){}
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            })

        dataBinding?.let { binding ->
            binding.imgMinus.setOnClickListener{
                // Subtracting 100 from a progress below 100 gives a negative value, which SeekBar
                // clamps to 0; for example, 150 becomes 50, so the radius becomes 50 m.
                if (dataBinding?.radiusSeekbar?.progress!! >= 1 ){
                    dataBinding?.let {
                        it.radiusSeekbar?.let { it.progress=it.progress - 100 }
                    }

                }
            }
            binding.imgPlus.setOnClickListener {
                if (dataBinding?.radiusSeekbar?.progress!! < 499900){
                    dataBinding?.let {
                        it.radiusSeekbar?.let { it.progress=it.progress + 100 }
                    }
                }
            }
        }

    }

    private var isFirstInterationWithPlusMinusButtons = true

    private var seekBarWidth = 0


    /**
     * Moves the radius label so it follows the thumb. Track width is measured once, on the first
     * call with a non-zero cached width, and then reused. For example, a 1000 px bar with 20 px
     * padding on each side gives 960; progress 249950 of 499900 is 0.5, so the offset is 480 and
     * translationX is 450.
     */
    private fun setRadiusSeekbarTextView() {
        val radiusSeekbar = dataBinding?.radiusSeekbar
        radiusSeekbar?.let {
            if (seekBarWidth == 0) {
                seekBarWidth = (radiusSeekbar.width - radiusSeekbar.paddingLeft - radiusSeekbar.paddingRight)
            }
            val percent = radiusSeekbar.progress.toFloat() / radiusSeekbar.max
            val offset = seekBarWidth.toFloat() * percent
            dataBinding?.let {
                it.textView6.translationX = (offset - 30)
            }

        }
    }

    /**
     * Shows the radius bottom sheet as a non-cancelable dialog; with no context, nothing is shown.
     */
    private fun showRadiusDialog() {
        val view = layoutInflater.inflate(R.layout.radius_bottomsheet, null)
        val dialog = context?.let { BottomSheetDialog(it, R.style.BaseBottomSheetDialog) }
        dialog?.setContentView(view)
        dialog?.setCancelable(false)
        dialog?.show()
    }

    /**
     * Submits the current point, radius, address, zoom and place-picker flag as the challenge
     * location, then finishes the activity. Until a location fix or a reverse geocode has set
     * mUserCurrentLocation, taps are ignored.
     */
    private fun submitLocationListener() {
         dataBinding?.let {
            it.gotIt.setOnClickListener {
                if (mUserCurrentLocation!=null){
                    CreateChallengeState.challengeLocationLiveData.value = CreateChallengeState.ChallengeLocation(
                        mCurrentSelectedLatLong,
                        mCurrentRadiusInMeter,
                        mCurrentRadiusInKM,
                        mDisplayAddress,
                        mCurrentZoomLevel,
                        isAddressFromPlaces
                    )
                    activity?.finish()
                }

            }
        }
    }

    /**
     * Shows the skip option for global challenges. For the two local types, it shows the option
     * only when the user has the matching permission. Any other value leaves its visibility
     * unchanged.
     */
    private fun setupSkipButton() {
        CreateChallengeState.startedChallengeLiveData.observe(viewLifecycleOwner) {
            when (it) {
                "CHALLENGE_TYPE_GLOBAL" -> {
                    dataBinding?.txtSkip?.visibility = View.VISIBLE
                }
                "CHALLENGE_TYPE_LOCAL_CONNECTED" -> {
                    if (userHasPermission(PermissionType.CONNECTED_CHALLENGE_LOCATION_SKIP))
                        dataBinding?.txtSkip?.visibility = View.VISIBLE
                    else
                        dataBinding?.txtSkip?.visibility = View.GONE
                }
                "CHALLENGE_TYPE_LOCAL" -> {
                    if (userHasPermission(PermissionType.LOCAL_CHALLENGE_LOCATION_SKIP))
                        dataBinding?.txtSkip?.visibility = View.VISIBLE
                    else
                        dataBinding?.txtSkip?.visibility = View.GONE
                }
            }
        }

        dataBinding?.txtSkip?.setOnClickListener {
            CreateChallengeState.isLocationSkippedForGlobalChallenge.value = true
            // postValue applies the null on the main thread later, not synchronously, while the
            // skip flag above is set at once.
            CreateChallengeState.challengeLocationLiveData.postValue(null)
            activity?.finish()

        }
    }


    /**
     * Receives the result of the location-settings dialog started in locationCriteriaNotMatched;
     * on RESULT_OK, updates restart on the provider that reported the problem.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            AppConstants.REQUEST_CHECK_SETTINGS -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        Timber.i("User agreed to make required location settings changes.")
                        locationProvider.startLocationUpdates()
                    }
                    Activity.RESULT_CANCELED -> Timber.i("User chose not to make required location settings changes.")
                }
            }
        }
    }


    private fun updateChangeListener() {
        // Each camera-move reason shown here sets allowReverseGeoCoding to true. Only a user
        // gesture also clears isAddressFromPlaces, so dragging the map replaces a place-picker
        // address with a geocoded one.
        mLitterMap?.setOnCameraMoveStartedListener { reason ->

            when (reason) {
                OnCameraMoveStartedListener.REASON_GESTURE -> {
                    Timber.d("The user gestured on the map.")
                    allowReverseGeoCoding = true
                    isAddressFromPlaces = false
                }

                OnCameraMoveStartedListener.REASON_API_ANIMATION -> {
                    Timber.d("The user tapped something on the map.")
                    allowReverseGeoCoding = true
                }
                OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION -> {
                    Timber.d("The app moved the camera.")
                    allowReverseGeoCoding = true
                }
            }
        }

        // When the camera settles, everything on the map is cleared and one circle and one marker
        // are redrawn at the target. The target and zoom become the current selection, and the
        // address is re-geocoded unless it came from the place picker.
        mLitterMap?.setOnCameraIdleListener {
            mLitterMap.let {
                it?.apply {
                    clear()
                    val target = it.cameraPosition.target
                    val zoomLevel = it.cameraPosition.zoom
                    mCurrentSelectedLatLong = target
                    mCurrentZoomLevel = zoomLevel
                    if (!isAddressFromPlaces){
                        if (allowReverseGeoCoding){
                            getAddressFromLatLong(mCurrentSelectedLatLong)
                        }
                    }

                    // Keeping this circle lets the seek bar listener resize it until the next idle
                    // redraw replaces it.
                    mCurrentCircle = it.addCircle(
                        CircleOptions().center(target)
                            .radius(mCurrentRadiusInMeter.toDouble())
                            .strokeColor(ContextCompat.getColor(requireContext(), R.color.primary_blue_90))
                            .fillColor( ContextCompat.getColor(requireContext(), R.color.primary_blue_10))
                            .strokeWidth(3f)
                    )

                    this.addMarker(
                        MarkerOptions().position(target)
                            .anchor(0.5f, 0.5f)
                            .icon(
                                bitmapDescriptorFromVector(
                                    requireContext(),
                                    R.drawable.ic_pointer
                                )
                            )
                    )

                }
            }


        }
    }

    /**
     * The map is only usable from here, so the camera and current-location listeners are wired
     * now. The search field opens the place picker, whose result arrives through the observer set
     * up in setUpPlacePickListener.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        googleMapSetting(googleMap)
        updateChangeListener()
        moveToCurrentLocationClickListener()
        requireView().findViewById<TextInputEditText>(R.id.search_field).setOnClickListener {
            val intent = Intent(requireContext(), ChallengeBuilderPlacePickerActivity::class.java)
            startActivity(intent)
        }

    }

    /**
     * Animates to the selected point at a zoom derived from the current radius; nothing happens
     * while either the point or the map is null.
     */
    private fun updateMapZoomLevel(){
        mCurrentSelectedLatLong?.let {
            mLitterMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(com.google.android.gms.maps.model.LatLng(it.latitude,it.longitude), getMapZoomLevel(mCurrentRadiusInMeter.toDouble())))
        }
    }


}
