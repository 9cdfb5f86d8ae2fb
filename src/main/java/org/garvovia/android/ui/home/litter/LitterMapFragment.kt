/*
 * Shows litter on a Google map inside this fragment, with the display options read from the
 * fragment's arguments. onViewCreated reads the config into state flags, then loads a
 * SupportMapFragment child asynchronously. When the map is ready, onMapReady stores it, sets its
 * UI options and camera listeners, optionally centres on the stored user location, and for
 * challenge configs plots the challenge's litter. Each time the camera stops moving, the visible
 * bounds and the state flags go to ProfileRepository. A successful non-empty reply replaces every
 * marker on the map with text markers. The flags must be set before onMapReady runs, because both
 * the plotting and the idle listener read them.
 */
package org.garvovia.android.ui.home.litter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import io.realm.RealmList
import javax.inject.Inject
import kotlin.math.min
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeClusterItem
import org.garvovia.android.data.model.ChallengeLocation
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.LitterBounds
import org.garvovia.android.data.model.litter.ClusterLitterResponse
import org.garvovia.android.data.model.litter.ClusterModel
import org.garvovia.android.data.model.litter.LitterMapDisplayConfig
import org.garvovia.android.database.getChallengeByID
import org.garvovia.android.database.getUserLocationFromDB
import org.garvovia.android.database.isLocationStoredWithoutZeroValues
import org.garvovia.android.database.model.RmUserLocation
import org.garvovia.android.databinding.FragmentLitterMapBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.extension.generateLitterMarkerImageWithText
import org.garvovia.android.utils.extension.getVisibleViewLitterBounds
import timber.log.Timber

class LitterMapFragment : BaseFragment<FragmentLitterMapBinding>(), OnMapReadyCallback {
    private var litterMap: GoogleMap? = null
    private var displayConfig: LitterMapDisplayConfig? = null
    private var challengeModel: ChallengeModel? = null
    /**
     * Set only by displayMapAsPerConfig: true for displayState 2. It is passed to the repository
     * with every bounds request.
     */
    private var isChallengeViewState: Boolean = false
    /**
     * True only for displayState 3. In this state every camera-idle event requests litter, even
     * before any data has been plotted.
     */
    private var isProfileStateViewState: Boolean = false
    /**
     * Filled from profileUserID only for displayState 3; otherwise it stays 0 and is still sent
     * with each request.
     */
    private var userIDForProfile: Int = 0
    private var challengeID: Int = 0
    private var isGlobalChallenge: Boolean = false
    private var mapFragment: SupportMapFragment? = null
    private var showUserLocation: Boolean = true
    private var mockMarker: Marker? = null
    /**
     * Created in googleMapSetting. Its renderer is assigned only by setupRenderClusterManager.
     */
    private var clusterManager: ClusterManager<ChallengeClusterItem>? = null
    private var userCurrentLocation: RmUserLocation? = null
    /**
     * Stays false until plotChallengePositions finishes. In challenge state the camera-idle
     * listener ignores the camera moves made while the challenge is being plotted.
     */
    private var dataPopulated: Boolean = false

    @Inject
    lateinit var profileRepo: ProfileRepository

    companion object {
        /**
         * Stores the config under the key that getBundle reads. A null config is accepted; then
         * every flag keeps its default and showUserLocation stays true.
         */
        fun newInstance(displayConfig: LitterMapDisplayConfig?): LitterMapFragment {
            val fragment = LitterMapFragment()
            val bundle = Bundle()
            bundle.putParcelable("litter_map_display_config_tag", displayConfig)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLitterMapBinding
        get() = FragmentLitterMapBinding::inflate

    /**
     * getBundle must come before loadGoogleMap so that the flags and challengeModel are set before
     * the asynchronous onMapReady callback reads them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundle()
        loadGoogleMap()
        handleUpNavigation()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any litter request still running in the repository once the fragment itself is
        // destroyed.
        profileRepo.stopLitterAPICall()
    }

    /**
     * Order matters: the map is stored and the listeners are attached first, then the camera is
     * centred on the user, and then the challenge data is plotted. plotChallengePositions decides
     * whether to keep that user-centred camera.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMapSetting(googleMap)
        if (showUserLocation) {
            loadUserLocation()
        }
        prePopulateDataOnMap()
    }

    private fun prePopulateDataOnMap() {
        // Only displayState 2 plots anything here. A challenge with a null location is skipped
        // entirely, so its litter locations are not plotted either.
        if (displayConfig != null && displayConfig!!.displayState == 2) {
            challengeModel?.let { challenge ->
                if (challenge.location != null) {
                    // checking if Global Challenge is coming or the location?
                    val challengeLocation: ChallengeLocation? = challenge.location
                    if (challengeLocation != null) {
                        // Zooms to 12 on the challenge point only for a non-global challenge whose
                        // coordinates are not both zero. For example, (0.0, 5.0) still moves the
                        // camera, while (0.0, 0.0) does not.
                        if (!challenge.isGlobal &&
                            (challengeLocation.lat != 0.0 || challengeLocation.lng != 0.0)
                        ) {
                            val cameraUpdate: CameraUpdate =
                                CameraUpdateFactory.newLatLngZoom(challengeLocation.latLng, 12f)
                            litterMap?.moveCamera(cameraUpdate)
                        }
                    }
                    // Plotting the challenge's litter locations
                    plotChallengePositions(challenge.litterLocations)
                }
            }
        }
    }

    /**
     * Clears the map and zooms to 8 on the stored user location. If none is stored, only the
     * clearing happens.
     */
    fun loadUserLocation() {
        litterMap?.clear()
        userCurrentLocation = getUserLocationFromDB()
        userCurrentLocation?.let {
            val cameraUpdate: CameraUpdate =
                CameraUpdateFactory.newLatLngZoom(it.latLng, 8f)
            litterMap?.moveCamera(cameraUpdate)
        }
    }

    /**
     * Adds an untitled marker for each litter location. If the user location is shown and stored
     * with non-zero values, it returns early so the camera stays on the user. Otherwise it fits
     * the camera to the markers, and for a global challenge it keeps that centre but resets the
     * zoom to the global constant. dataPopulated is set on both paths.
     */
    private fun plotChallengePositions(challengeLocations: RealmList<ChallengeLocation>) {
        litterMap?.clear()
        val markerForZoomingPurpose = mutableListOf<Marker>()
        challengeLocations.forEach { controlItem ->
            val controlMarker: Marker? = createMarker(controlItem.latLng, "")
            if (controlMarker != null) {
                markerForZoomingPurpose.add(controlMarker)
            }
        }
        // On this early return, the markers just added stay on the map.
        if (showUserLocation && isLocationStoredWithoutZeroValues()) {
            // do not zoom if user location is to shown and it is available
            dataPopulated = true
            return
        }
        // zoomToFitMarkers clears the map by default, so on this path the markers serve only to
        // compute the camera bounds.
        zoomToFitMarkers(markerForZoomingPurpose)
        if (isGlobalChallenge) {
            litterMap?.let { map ->
                val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    map.cameraPosition.target,
                    AppConstants.LITTER_MAP_CHALLENGE_GLOBAL_ZOOM_LEVEL
                )
                map.moveCamera(cameraUpdate)
            }
        }
        dataPopulated = true
    }

    /**
     * Returns null when the map is not ready yet, and the caller then skips that marker. The icon
     * is drawn with the given text, which can be empty.
     */
    private fun createMarker(marketLatLng: LatLng, markerText: String): Marker? {
        val markerOptions: MarkerOptions =
            MarkerOptions().position(marketLatLng)
                .icon(generateLitterMarkerImageWithText(GarvoviaApp.instance, markerText))
        return litterMap?.addMarker(markerOptions)
    }

    /**
     * Turns the config into state flags. displayState 2 loads the challenge from the database by
     * id, 3 sets profile mode, and 1 clears both flags. Any other value leaves the flags
     * unchanged, although showUserLocation and the close button are still applied.
     */
    private fun displayMapAsPerConfig() {
        if (displayConfig != null) {
            showUserLocation = displayConfig!!.showUserLocation
            when (displayConfig!!.displayState) {
                2 -> {
                    isChallengeViewState = true
                    isProfileStateViewState = false
                    challengeModel = getChallengeByID(displayConfig!!.challengeId)
                    challengeID = displayConfig!!.challengeId

                    challengeModel?.let {
                        isGlobalChallenge = it.isGlobal
                    }
                }
                3 -> {
                    isChallengeViewState = false
                    isProfileStateViewState = true
                    // profileUserID is converted with toInt(), so a wider value is truncated to an
                    // Int.
                    userIDForProfile = displayConfig!!.profileUserID.toInt()
                }
                1 -> {
                    isChallengeViewState = false
                    isProfileStateViewState = false
                }
            }

            // With gestures disabled the map is view-only, so the close button is hidden as well.
            if (displayConfig!!.disableGestures) {
                dataBinding?.imgClose?.visibility = View.GONE
            } else {
                dataBinding?.imgClose?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fits the camera to the single mockMarker position with zero padding. If mockMarker is null,
     * nothing is included, and LatLngBounds.Builder.build() throws when no point has been
     * included.
     */
    private fun displayMarkerForDisableStateWithinViewBounds() {
        val builder = LatLngBounds.Builder()
        mockMarker?.let { marker ->
            builder.include(marker.position)
        }
        val bounds = builder.build()
        litterMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
    }

    private fun getBundle() {
        // With no arguments, displayConfig stays null and no state is derived from it.
        arguments?.let { bundle ->
            displayConfig = bundle.getParcelable("litter_map_display_config_tag")
            displayMapAsPerConfig()
        }
    }

    private fun handleUpNavigation() {
        dataBinding?.imgClose?.setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * Must run before any other map use, because it assigns litterMap, which every other method
     * reads through a null-safe call. Toolbar, compass and gesture settings are applied only when
     * a config exists.
     */
    private fun googleMapSetting(googleMap: GoogleMap) {
        litterMap = googleMap
        clusterManager = ClusterManager(context, litterMap)
        displayConfig?.let {
            litterMap?.uiSettings?.isMapToolbarEnabled = false
            litterMap?.uiSettings?.isCompassEnabled = false
            litterMap?.uiSettings?.setAllGesturesEnabled(!it.disableGestures)
        }
        setCameraChangeListener()
    }

    /**
     * Only SUCCESS with a non-empty litter list changes the map. An empty list, an error or a host
     * error leaves the current markers as they are, and loading is only logged.
     */
    private fun handleClusterLitterResponse(resource: Resource<ClusterLitterResponse>) {
        when (resource.status) {
            Status.SUCCESS -> {
                resource.data?.litterData?.let { data ->
                    if (data.isNotEmpty()) {
                        plotClusterPositions(data)
                    }
                }
            }
            Status.LOADING -> {
                Timber.d("Display Loader $resource")
            }
            Status.ERROR -> {
            }
            Status.HOST_ERROR -> {
            }
            else -> {
                Timber.d("Cluster Map had error")
            }
        }
    }

    /**
     * Clears the map first, so each successful reply fully replaces the previous markers. Each
     * cluster becomes one marker labelled with its title.
     */
    private fun plotClusterPositions(clusterCollection: ArrayList<ClusterModel>) {
        litterMap?.clear()
        clusterCollection.forEach { clusterItem ->
            val clusterPosition: LatLng = clusterItem.clusterPosition.coordinate.convertToLatLng()
            createMarker(clusterPosition, clusterItem.clusterTitle)
        }
    }

    /**
     * getMapAsync is called before the child transaction is committed, so onMapReady arrives later
     * on the main thread, after the fragment has been attached.
     */
    private fun loadGoogleMap() {
        mapFragment = SupportMapFragment.newInstance()
        mapFragment?.getMapAsync(this)
        mapFragment?.let {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.flLitterContainer, it).commit()
        }
    }

    /**
     * Uses the map's zoom level at the moment of the call. The renderer keeps that value and does
     * not follow later zoom changes.
     */
    private fun setupRenderClusterManager() {
        litterMap?.let { map ->
            activity?.let { activity ->
                clusterManager?.let {
                    it.renderer = ChallengerClusterRenderer(
                        activity, map,
                        map.cameraPosition.zoom,
                        map.maxZoomLevel, it
                    )
                }
            }
        }
    }

    private fun setCameraChangeListener() {

        // Only logs why the camera started moving. Loading is driven by the idle listener below.
        litterMap?.setOnCameraMoveStartedListener { reason ->
            when (reason) {
                GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE -> {
                    Timber.d("The user gestured on the map.")
                }
                GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION -> {
                    Timber.d("The user tapped something on the map.")
                }
                GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION -> {
                    Timber.d("The app moved the camera.")
                }
            }
        }

        // Sends the visible bounds each time the camera settles. Profile state and the default
        // state always send them; challenge state waits until dataPopulated is true.
        litterMap?.setOnCameraIdleListener {
            litterMap?.let { map ->
                val latLngBoundField = map.getVisibleViewLitterBounds()
                if (isProfileStateViewState) {
                    loadLitterAsPerBounds(
                        latLngBoundField,
                        isChallengeViewState, isProfileStateViewState, userIDForProfile, challengeID
                    )
                } else {
                    if (isChallengeViewState) {
                        if (dataPopulated) {
                            loadLitterAsPerBounds(
                                latLngBoundField,
                                isChallengeViewState,
                                isProfileStateViewState,
                                userIDForProfile,
                                challengeID
                            )
                        }
                    } else {
                        loadLitterAsPerBounds(
                            latLngBoundField,
                            isChallengeViewState,
                            isProfileStateViewState,
                            userIDForProfile,
                            challengeID
                        )
                    }
                }
            }
        }
    }

    /**
     * Each call starts a repository request and attaches a new observer to the returned LiveData.
     * The observer is tied to the view lifecycle, so it is removed when the view is destroyed.
     */
    private fun loadLitterAsPerBounds(
        currentLitterBounds: LitterBounds,
        isChallengeState: Boolean,
        isProfileState: Boolean,
        profileUserID: Int,
        challengeID: Int
    ) {
        profileRepo.actionGetLitter(
            currentLitterBounds, isChallengeState, isProfileState, profileUserID, challengeID
        ).observe(viewLifecycleOwner) { resource ->
            handleClusterLitterResponse(resource)
        }
    }

    /**
     * Does nothing without a context or without markers. The padding is 40% of the smaller screen
     * side: on a 1080 by 1920 screen it is 1080 × 0.4 = 432 px. The map is cleared after the move
     * unless clearMap is false.
     */
    private fun zoomToFitMarkers(
        challengeMarkers: Collection<Marker>, clearMap: Boolean = true
    ) {
        context?.let {
            if (challengeMarkers.isNotEmpty()) {
                val builder = LatLngBounds.Builder()
                challengeMarkers.forEach { marker ->
                    builder.include(marker.position)
                }
                val bounds = builder.build()
                val width = it.resources.displayMetrics.widthPixels
                val height = it.resources.displayMetrics.heightPixels
                val paddingPercentage = 0.4
                val padding = (min(width, height) * paddingPercentage).toInt()
                val camera: CameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
                litterMap?.moveCamera(camera)
                if (clearMap) {
                    litterMap?.clear()
                }
            }
        }
    }

    /**
     * Cluster markers show the number of items they contain, single items get a blank label, and
     * clustering depends on the zoom level captured when the renderer was built.
     */
    class ChallengerClusterRenderer(
        var context: Context,
        var map: GoogleMap,
        var currentZoomLevel: Float,
        var maxZoomLevel: Float,
        clusterManager: ClusterManager<ChallengeClusterItem>
    ) : DefaultClusterRenderer<ChallengeClusterItem>(context, map, clusterManager) {

        override fun onBeforeClusterRendered(
            cluster: Cluster<ChallengeClusterItem>,
            markerOptions: MarkerOptions?
        ) {
            markerOptions?.icon(generateLitterMarkerImageWithText(context, cluster.size.toString()))
        }

        override fun onBeforeClusterItemRendered(
            item: ChallengeClusterItem?,
            markerOptions: MarkerOptions?
        ) {
            markerOptions?.let {
                it.icon(
                    generateLitterMarkerImageWithText(
                        context,
                        ""
                    )
                )
            }
        }

        /**
         * Keeps the default clustering decision only while the captured zoom is below the maximum.
         * For example, a zoom of 12 with a maximum of 21 still clusters, but at 21 items are
         * always drawn individually.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<ChallengeClusterItem>): Boolean {
            var isRenderedAsCluster: Boolean = super.shouldRenderAsCluster(cluster)
            if (isRenderedAsCluster) {
                isRenderedAsCluster = currentZoomLevel < maxZoomLevel
            }
            return isRenderedAsCluster
        }
    }
}
