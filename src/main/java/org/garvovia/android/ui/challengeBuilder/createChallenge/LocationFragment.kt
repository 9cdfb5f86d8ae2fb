/*
 * Runs the location step of the challenge builder. It observes the shared CreateChallengeState
 * location and shows one of two states: a select button, or a static map preview with the chosen
 * circle and a radius/address line. Tapping the button, the container or the map opens
 * ChallengerBuilderMapActivity, unless a challenge has already started, in which case Next is
 * simply enabled. Both the Next button and the global-challenge skip flag advance the builder by
 * posting moveToNextPageEvent on the activity-scoped view model. onResume re-attaches the
 * map-launch and skip observers and refreshes the toolbar title and progress.
 */
package org.garvovia.android.ui.challengeBuilder.createChallenge

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import org.garvovia.android.R
import org.garvovia.android.databinding.FragmentLocationBinding
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.challengeBuilder.ChallengerBuilderMapActivity
import org.garvovia.android.ui.challengeBuilder.CreateChallengeState
import org.garvovia.android.utils.Event
import org.garvovia.android.utils.getMapZoomLevel
import org.garvovia.android.utils.extension.applySpan

class LocationFragment :
    BaseFragment<FragmentLocationBinding>() {

    private var mMapFragment: SupportMapFragment? = null
    /**
     * Scoped to the activity rather than the fragment, so every builder step shares one instance
     * for title, progress and page events; lazy so requireActivity is only called once the
     * fragment is attached.
     */
    private val viewModel: CreateChallengeViewModel by lazy {
        ViewModelProviders.of(
            requireActivity(),
            viewModelFactory
        ).get(CreateChallengeViewModel::class.java)
    }

    companion object {
        /**
         * The progress value travels in the arguments under "challengeProgress" and is re-read by
         * updateProgress on every resume.
         */
        fun newInstance(
            progressValue: Float
        ): LocationFragment {
            val fragment = LocationFragment()
            val args = Bundle()
            args.putFloat("challengeProgress", progressValue)
            fragment.arguments = args
            return fragment
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLocationBinding
        get() = FragmentLocationBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListener()

        updateTitleText()

        updateLocationListener()
    }

    private fun setListener() {
        dataBinding?.selectMapBtn?.setOnClickListener {
            defaultLaunchMap()

        }
        dataBinding?.containerLocation?.setOnClickListener {
            defaultLaunchMap()
        }
        dataBinding?.nextBtn?.setOnClickListener {
            viewModel.moveToNextPageEvent.value = Event(true)
        }
    }

    /**
     * The map is fetched asynchronously, but the text below is set at once without waiting for it.
     * The radius is shown with one decimal, so 2.345 becomes "2.3". The address gets a leading
     * newline to put it on its own line, and an empty string is passed when there is no address.
     */
    private fun pooultateMap(latLong: LatLng, radius: Double, address: String?, displayRadius: Float?) {
        mMapFragment =
            childFragmentManager.findFragmentById(R.id.map_fragment) as? SupportMapFragment
        mMapFragment?.getMapAsync { googleMap ->
            googleMap.setOnMapClickListener {
                defaultLaunchMap()
            }
            // Removes the circle from any earlier emission, so a changed location draws a single
            // circle.
            googleMap.clear()
            // Every gesture and control is off so the map works only as a preview, and the click
            // listener above reopens the picker.
            googleMap.uiSettings.apply {
                isScrollGesturesEnabled = false // to disable gestures
                isIndoorLevelPickerEnabled = false
                isRotateGesturesEnabled = false

                isZoomControlsEnabled = false
                isZoomGesturesEnabled = false
                isMyLocationButtonEnabled = false
            }
            googleMap.mapType = GoogleMap.MAP_TYPE_TERRAIN

            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(com.google.android.gms.maps.model.LatLng(latLong.latitude,latLong.longitude), 18.0f))
            val circleOptions = CircleOptions()
                .center(com.google.android.gms.maps.model.LatLng(latLong.latitude,latLong.longitude))
                .radius(radius)
                .strokeColor(ContextCompat.getColor(requireContext(),R.color.primary_blue_90))
                .fillColor(ContextCompat.getColor(requireContext(),R.color.primary_blue_10))
                .strokeWidth(3.0f)
            val  circle =googleMap.addCircle(circleOptions)
            // This second animation replaces the fixed zoom-18 move with a zoom from
            // circle.getMapZoomLevel, based on the drawn circle.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(circleOptions.center,
                circle.getMapZoomLevel()
            ))

        }
        if (!address.isNullOrEmpty()) {
            dataBinding?.textviewPickupLocation?.text = getString(
                R.string.km_radius_of_placeholder_2,
                "%.1f".format(displayRadius),
                "\n$address"
            )
        } else{
            dataBinding?.textviewPickupLocation?.text = getString(
                R.string.km_radius_of_placeholder_2,
                "%.1f".format(displayRadius),
                ""
            )
        }
    }


    private fun updateLocationListener() {
        CreateChallengeState.challengeLocationLiveData.observe(viewLifecycleOwner, {
            if(it!=null) {
                // All four fields are required; if any is missing, the screen falls back to the
                // same empty state as a null value, with Next disabled.
                if (it.latLong != null && it.radiusInMeter != null && it.address!= null && it.radiusInKM!=null) {
                    dataBinding?.selectMapBtn?.visibility = View.GONE
                    dataBinding?.containerLocation?.visibility = View.VISIBLE
                    pooultateMap(it.latLong, it.radiusInMeter.toDouble(), it.address,it.radiusInKM)
                    dataBinding?.nextBtn?.isEnabled = true
                } else {
                    dataBinding?.selectMapBtn?.visibility = View.VISIBLE
                    dataBinding?.containerLocation?.visibility = View.GONE
                    dataBinding?.nextBtn?.isEnabled = false
                }
            }else{
                dataBinding?.selectMapBtn?.visibility = View.VISIBLE
                dataBinding?.containerLocation?.visibility = View.GONE
                dataBinding?.nextBtn?.isEnabled = false
            }
        })
    }

    override fun onResume() {
        super.onResume()

        updateToolbarText()
        updateProgress()
        // onResume runs each time the fragment comes back to the foreground. Removing the
        // observers first stops them from stacking, which would otherwise launch the map or
        // advance the page several times.
        CreateChallengeState.showMapLiveData.removeObservers(viewLifecycleOwner)
        CreateChallengeState.showMapLiveData.observe(viewLifecycleOwner, {
            //prevent to launch map if data already available
            if (it?.getContentIfNotHandled() != null && CreateChallengeState.challengeLocationLiveData.value?.latLong ==null)
                defaultLaunchMap()
        })

        CreateChallengeState.isLocationSkippedForGlobalChallenge.removeObservers(viewLifecycleOwner)
        CreateChallengeState.isLocationSkippedForGlobalChallenge.observe(viewLifecycleOwner, {
            if (it) {
                viewModel.moveToNextPageEvent.value = Event(true)
                // Resetting the flag keeps a later resume, which re-registers this observer, from
                // skipping the step again.
                CreateChallengeState.isLocationSkippedForGlobalChallenge.value = false
            }
        })
    }

    private fun updateToolbarText() {
        viewModel.toolbarTitleLiveData.value = getString(R.string.location_title)
    }

    private fun updateProgress() {
        // Bundle.getFloat returns 0f for a missing key, so the 3000f fallback applies only when
        // the fragment has no arguments at all.
        viewModel.progress.value = arguments?.getFloat("challengeProgress") ?: 3000f
    }

    private fun updateTitleText() {
        dataBinding?.headingTxt?.applySpan(R.string.challenge_builder_heading_3)
    }

    private fun defaultLaunchMap() {
        // Once hasChallengeStarted is set, the picker is never reopened; tapping just enables Next
        // so the stored location is kept.
        if (!CreateChallengeState.hasChallengeStarted) {
            val intent = Intent(requireContext(), ChallengerBuilderMapActivity::class.java)
            startActivity(intent)
        } else {
            dataBinding?.nextBtn?.isEnabled=true
        }

    }
}
