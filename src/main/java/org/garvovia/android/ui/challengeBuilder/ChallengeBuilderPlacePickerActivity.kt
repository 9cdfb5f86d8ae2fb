/*
 * Lets the user search places through the Google Places SDK and pick one, storing it for challenge
 * creation. onCreate initializes the SDK and client, then wires the toolbar, both lists, their
 * adapters and the input listeners before loading recent searches. Each text change or search
 * action sends an autocomplete query, and the response switches the screen between results, the
 * no-record layout and recent searches. When selectedPlaceApiLocationEvent yields content, the
 * activity fetches that place's coordinates and address, publishes a PlaceSearch to
 * selectedPlaceApiLocationLiveData, adds it to the stored recent list when its place id is new,
 * and finishes.
 */
package org.garvovia.android.ui.challengeBuilder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.textfield.TextInputEditText

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

import org.garvovia.android.R
import org.garvovia.android.data.model.PlaceSearch
import org.garvovia.android.databinding.ActivityChallengeBuilderPlacePickerBinding
import org.garvovia.android.ui.adapters.RecentSearchAdapter
import org.garvovia.android.ui.adapters.SearchAdapter
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.extension.afterTextChanged

class ChallengeBuilderPlacePickerActivity :
    MvvmBaseActivity<ActivityChallengeBuilderPlacePickerBinding>() {

    /**
     * Stays null until onCreate runs; every use goes through a safe call, so a request made before
     * then does nothing.
     */
    var placesClient: PlacesClient? = null
    var searchAdapter: SearchAdapter? = null
    var recentSearchAdapter: RecentSearchAdapter? = null

    /**
     * Supplies the generated binding's inflate function to the base activity, which builds
     * dataBinding from it.
     */
    override val bindingInflater: (LayoutInflater) -> ActivityChallengeBuilderPlacePickerBinding
        get() = ActivityChallengeBuilderPlacePickerBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val apiKey = getString(R.string.google_maps_api_key)

        // SDK initialization is process-wide, so the check stops each new instance of this screen
        // from initializing it again.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, apiKey)
        }
        placesClient = Places.createClient(this)

        // Order matters: setupRecentSearchAdapter must run before loadRecentSearch, or
        // recentSearchAdapter is still null and the stored list is silently dropped.
        setupToolbar()
        setupRecycleView()
        setupRecentSearchRV()
        setupRecentSearchAdapter()
        setupLitterGalleryAdapter()
        setViewActions()
        setUpPlaceData()
        loadRecentSearch()
    }

    private fun loadRecentSearch() {
        val list = GarvoviaManager.appManager.recentPlacesSearch
        recentSearchAdapter?.updateList(list)
    }

    private fun setPlaceRequest(query: String) {
        val placeFields = listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.ADDRESS,
            Place.Field.LAT_LNG
        )
        // A fresh token is created on every call, so successive keystrokes are not grouped into
        // one autocomplete session.
        val token = AutocompleteSessionToken.newInstance()

        val request = FindAutocompletePredictionsRequest.builder()
            .setSessionToken(token)
            .setQuery(query)
            .build()

        placesClient?.findAutocompletePredictions(request)?.addOnSuccessListener { findAutocompletePredictionsResponse ->
            val predictions = findAutocompletePredictionsResponse.autocompletePredictions

            // -------------------- If list is empty then show No Record Found -------------- //

            if (predictions.isNotEmpty()) {
                // Results replace the search list and hide both the recent list and the no-record
                // layout.
                searchAdapter?.updateList(predictions)
                findViewById<View>(R.id.no_record_layout).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recent_search_list).visibility = View.GONE
                findViewById<RecyclerView>(R.id.search_list).visibility = View.VISIBLE
            } else {
                // An empty prediction list shows the no-record layout and hides both lists.
                findViewById<View>(R.id.no_record_layout).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recent_search_list).visibility = View.GONE
                findViewById<RecyclerView>(R.id.search_list).visibility = View.GONE
            }
        }?.addOnFailureListener { }

    }

    private fun setUpPlaceData() {
        // Observed with this activity as lifecycle owner; events whose content comes back null are
        // skipped, so only a non-null selection starts a fetch.
        CreateChallengeState.selectedPlaceApiLocationEvent.observe(this) { placeSearch ->
            val data = placeSearch.contentIfNotHandled
            if (data != null) {
                showProgressDialog()
                // Only coordinates and address are fetched; the primary and secondary text are
                // copied from the event data.
                val placeFields =
                    arrayOf(Place.Field.LAT_LNG, Place.Field.ADDRESS)
                val placeIdParam = data.placeId

// construct a FetchPlaceRequest
                val request = FetchPlaceRequest.newInstance(
                    placeIdParam,
                    placeFields.toList()
                )

                placesClient?.fetchPlace(request)?.addOnSuccessListener { response ->
                    val place = response.place
                    val latlng = place.latLng
                    val address = place.address

                    val item = PlaceSearch(
                        data.primaryText,
                        data.secondaryText,
                        placeIdParam,
                        latlng,
                        address
                    )

                    // Places task listeners run on the main thread by default, which is what a
                    // direct LiveData value assignment requires.
                    CreateChallengeState.selectedPlaceApiLocationLiveData.value =
                        item
                    // To be set in recent show
                    val list =
                        GarvoviaManager.appManager.recentPlacesSearch.toMutableList()
                    // Deduplicates by place id: with stored ids A and B, picking B leaves the list
                    // unchanged, while picking C appends it to give A, B, C; an existing entry is
                    // neither moved nor updated.
                    var isNew = true
                    list.forEach { place ->
                        if (place.placeId == placeIdParam) {
                            isNew = false
                        }
                    }
                    if (isNew) {
                        // just to show option not to get duplicate view
                        list.add(item)
                    }
                    // The whole list is written back, replacing what appManager held.
                    GarvoviaManager.appManager.recentPlacesSearch = list

                    hideProgressDialog()
                    // Closes the picker only after the selection and the recent list are stored.
                    finish()
                }?.addOnFailureListener { exception: Exception ->
                    hideProgressDialog()
                    if (exception is ApiException) {
                        exception.statusCode
                    }
                    // A toast appears only when the exception carries a message; the progress
                    // dialog has already been hidden either way.
                    exception.localizedMessage?.let { message ->
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }

        }
    }

    private fun setViewActions() {
        // The search box outline turns primaryBlue while the keyboard is open and lightGrey once
        // it closes.
        KeyboardVisibilityEvent.registerEventListener(
            this
        ) { isOpen: Boolean ->
            if (isOpen) {
                dataBinding?.search?.boxStrokeColor =
                    ContextCompat.getColor(this, R.color.primaryBlue)
            } else {
                dataBinding?.search?.boxStrokeColor =
                    ContextCompat.getColor(this, R.color.lightGrey)
            }
        }

        // Always returns true, so every editor action counts as handled, but only
        // IME_ACTION_SEARCH sends a query.
        dataBinding?.searchField?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                dataBinding?.searchField?.let { searchField ->
                    setPlaceRequest(searchField.text.toString())
                }
            }
            true
        }
        // Each text change also sends a query, so pressing search repeats the query for text
        // already sent.
        dataBinding?.searchField?.afterTextChanged {
            setPlaceRequest(findViewById<TextInputEditText>(R.id.search_field).text.toString())
        }
    }

    /**
     * Created only once with an empty list; later results arrive through updateList.
     */
    private fun setupLitterGalleryAdapter() {
        if (searchAdapter == null) {
            searchAdapter =
                SearchAdapter(
                    emptyList()
                )
            dataBinding?.searchList?.adapter = searchAdapter
        }
    }

    private fun setupRecentSearchAdapter() {
        // Starts empty; loadRecentSearch fills it after onCreate's setup steps.
        if (recentSearchAdapter == null) {
            recentSearchAdapter =
                RecentSearchAdapter(
                    emptyList()
                )
            dataBinding?.recentSearchList?.adapter = recentSearchAdapter
        }
    }

    private fun setupRecentSearchRV() {
        dataBinding?.recentSearchList?.apply {
            isVerticalScrollBarEnabled = true
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(this@ChallengeBuilderPlacePickerActivity, LinearLayoutManager.VERTICAL, false)
        }
        // Tapping the clear icon at the end of a non-empty search field resets the search
        dataBinding?.searchField?.setOnTouchListener { _: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                val rawX = event.rawX
                // Index 2 of compoundDrawables is the right-hand drawable; the tap counts as
                // hitting it when x lies within that drawable's width of the field's right edge,
                // e.g. right 1000 and width 48 accept x from 952.
                if (rawX >= findViewById<TextInputEditText>(R.id.search_field).right - findViewById<TextInputEditText>(
                        R.id.search_field
                    ).compoundDrawables
                        .get(2).bounds.width()
                ) {
                    // Clearing only happens when there is text; it hides results and the no-record
                    // layout and brings back recent searches.
                    if (!findViewById<TextInputEditText>(R.id.search_field).text.toString().isEmpty()) {
                        findViewById<TextInputEditText>(R.id.search_field).setText("")
                        findViewById<RecyclerView>(R.id.search_list).visibility = View.GONE
                        findViewById<View>(R.id.no_record_layout).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.recent_search_list).visibility = View.VISIBLE
                    }
                }
            }
            // Returning false lets the EditText still handle the touch for focus and cursor
            // placement.
            false
        }
    }

    private fun setupRecycleView() {
        dataBinding?.searchList?.isVerticalScrollBarEnabled = true

        dataBinding?.searchList?.itemAnimator = DefaultItemAnimator()
        dataBinding?.searchList?.setHasFixedSize(false)
        dataBinding?.searchList?.isNestedScrollingEnabled = false
        // Keeps up to 20 off-screen item views ready for reuse before they are recycled.
        dataBinding?.searchList?.setItemViewCacheSize(20)
        dataBinding?.searchList?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    private fun setupToolbar() {
        setSupportActionBar(dataBinding?.toolbar)
        // The navigation button closes the picker without storing a selection.
        dataBinding?.toolbar?.setNavigationOnClickListener {
            finish()
        }
    }
}
