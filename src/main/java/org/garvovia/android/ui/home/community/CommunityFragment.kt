/*
 * Shows community and personal litter-impact figures: an animated community total with a monthly
 * graph, the user's own litter count, a seven-day activity strip with a weekly progress bar, a
 * small embedded map and a list of success stories. onViewCreated wires the views,
 * pull-to-refresh, the stories list and the map child fragment, then loads stories and the avatar.
 * onResume loads the rest, but only when userVisibleHint is true. Each fetch observes repository
 * LiveData with viewLifecycleOwner and passes every emitted Resource to a handler that switches on
 * its status. Stories and litter counts are written to the local database on success and read back
 * from it when offline or before the server answers.
 */
package org.garvovia.android.ui.home.community

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import org.jetbrains.anko.textColor
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.DayData
import org.garvovia.android.data.model.GamificationData
import org.garvovia.android.data.model.GamificationResponse
import org.garvovia.android.data.model.SuccessStoryMainReponse
import org.garvovia.android.data.model.UserLitterCountMainResponse
import org.garvovia.android.data.model.litter.LitterMapDisplayConfig
import org.garvovia.android.database.getCommunityStats
import org.garvovia.android.database.getLoggedInUserFromDB
import org.garvovia.android.database.getPartnerProfileFromDB
import org.garvovia.android.database.getSuccessStoriesFromDB
import org.garvovia.android.database.getUserRoleTypeFromDB
import org.garvovia.android.database.insertSuccessStoriesInDB
import org.garvovia.android.database.isLocationStoredWithoutZeroValues
import org.garvovia.android.database.updateUserLitterCount
import org.garvovia.android.database.model.RmCommunityStats
import org.garvovia.android.database.model.RmSuccessStory
import org.garvovia.android.databinding.FragmentHomeCommunityactivityBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.CommunityRepository
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.adapters.StoryAdapter
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.home.litter.LitterMapActivity
import org.garvovia.android.ui.home.litter.LitterMapFragment
import org.garvovia.android.ui.home.profile.ProfileActivity
import org.garvovia.android.utils.constants.UserRole
import org.garvovia.android.utils.extension.animateCounting
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.hasLocationPermission
import org.garvovia.android.utils.extension.showNoInternetToast
import org.garvovia.android.utils.getFormattedNumberString
import org.garvovia.android.utils.openWebViewActivity
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.StartSnapHelper
import timber.log.Timber

class CommunityFragment : BaseFragment<FragmentHomeCommunityactivityBinding>() {

  /**
   * Every fetch method below reads these injected repositories, so they must be set before
   * onViewCreated runs.
   */
  @Inject lateinit var communityRepo: CommunityRepository
  @Inject lateinit var profileRepo: ProfileRepository

  /**
   * Kept so the next fetch can detach this fragment's observers from the previous LiveData;
   * without that, updates from an older request would still reach the handler.
   */
  private var liveDataReceiverForUserLitterCount: LiveData<Resource<UserLitterCountMainResponse>>? = null
  private var liveDataReceiverForUserRecentActivity: LiveData<Resource<GamificationResponse>>? = null

  /**
   * Created in setupStoriesRecyclerView. Both fetchSuccessStories and the success handler use it,
   * so setup must come first, which is the order onViewCreated uses.
   */
  private lateinit var successStoryAdapter: StoryAdapter
  /**
   * Holds the last list the server returned. It is cleared and refilled, and a copy is submitted,
   * so the adapter receives a new list instance rather than the one changed here.
   */
  private var successStories = mutableListOf<RmSuccessStory>()
  /**
   * Filled in onViewCreated in the order day6 down to day0. Label i is paired with daysData[i] in
   * setUserRecentActivity.
   */
  private var dayLabels : ArrayList<AppCompatTextView> = arrayListOf()
  /**
   * Stops the snap helper from being attached more than once across repeated calls to
   * setupStoriesRecyclerView.
   */
  private var isSnapHelperAlreadySet = false

  /**
   * The map and the details link are shown only when location permission is granted and a stored
   * location without zero values exists; otherwise both are hidden. The view!! calls require the
   * fragment's view to exist.
   */
  private fun checkLocationPermission() {
    if (hasLocationPermission(GarvoviaApp.instance) && isLocationStoredWithoutZeroValues()) {
      view!!.findViewById<FrameLayout>(R.id.profile_map).visibility = View.VISIBLE
      dataBinding?.stats?.viewDetails?.visibility = View.VISIBLE
      refreshMap()
    } else {
      view!!.findViewById<FrameLayout>(R.id.profile_map).visibility = View.GONE
      dataBinding?.stats?.viewDetails?.visibility = View.GONE
    }
  }

  /**
   * Results go to handleStatsResponse. The observer is bound to the view lifecycle, so it stops
   * receiving updates once the view is destroyed.
   */
  private fun fetchLitterStats() {
    communityRepo.actionGetStats().observe(viewLifecycleOwner) { statsResponse ->
      handleStatsResponse(statsResponse)
    }
  }

  /**
   * Fills the count from the cached profile at once, before the server call returns. Partners show
   * partnerLitterCount and everyone else shows litterCount. If no profile is stored, the text is
   * left unchanged.
   */
  private fun fetchUserLitterCountFromDB() {
    if (getUserRoleTypeFromDB() == UserRole.PARTNER.roleType) {
      getPartnerProfileFromDB()?.let {
        setTotalStats(it.partnerLitterCount)
      }
    } else {
      getLoggedInUserFromDB()?.let {
        setTotalStats(it.litterCount)
      }
    }
  }

  /**
   * Does nothing when offline, which leaves the database value on screen. Both branches request
   * new LiveData; the else branch first removes this fragment's observers from the previous one.
   */
  private fun fetchUserLitterCountFromServer() {
    if (checkNetworkStatus()) {

      liveDataReceiverForUserLitterCount = if (liveDataReceiverForUserLitterCount == null) {
        profileRepo.actionGetUserLitterCount()
      } else {
        liveDataReceiverForUserLitterCount?.removeObservers(viewLifecycleOwner)
        profileRepo.actionGetUserLitterCount()
      }

      liveDataReceiverForUserLitterCount?.observe(viewLifecycleOwner) { userLitterCountReponse ->
        handleUserLitterCountResponse(userLitterCountReponse)
      }
    }
  }

  /**
   * Follows the same pattern as fetchUserLitterCountFromServer: skipped when offline, and earlier
   * observers are removed before observing the new request.
   */
  private fun fetchUserRecentActivity() {
    if (checkNetworkStatus()) {

      liveDataReceiverForUserRecentActivity = if (liveDataReceiverForUserRecentActivity == null) {
        communityRepo.getUserRecentActivity()
      } else {
        liveDataReceiverForUserRecentActivity?.removeObservers(viewLifecycleOwner)
        communityRepo.getUserRecentActivity()
      }

      liveDataReceiverForUserRecentActivity?.observe(
        viewLifecycleOwner
      ) { gamificationResponse ->
        handleUserRecentActivity(gamificationResponse)
      }
    }
  }

  /**
   * On success, only the first element of the list is used. A null or empty list leaves the
   * refresh indicator and the counter as they were. The graph becomes visible even when monthly is
   * null; it is loaded with data only when monthly is present.
   */
  private fun handleStatsResponse(statsResponse: Resource<List<RmCommunityStats>>) {
    when (statsResponse.status) {
      Status.SUCCESS -> {
        val responseData = statsResponse.data
        Timber.d(statsResponse.data?.toString())

        if (!responseData.isNullOrEmpty()) {
          dataBinding?.pullToRefresh?.isRefreshing = false
          val resulstData: RmCommunityStats = responseData[0]

          dataBinding?.totalStats?.animateCounting(
            resulstData.total,
            1000
          )

          dataBinding?.graphLayout?.visibility = View.VISIBLE
          resulstData.monthly?.let { dataBinding?.graphLayout?.loadGraphData(it) }
        }
      }

      Status.LOADING -> {
        Timber.d("Display Loader $statsResponse")
      }

      Status.ERROR -> {
        CustomToast().error(statsResponse.message)
        dataBinding?.pullToRefresh?.isRefreshing = false
      }

      // Checks the network again to tell a lost connection, which gets the generic no-internet
      // toast, apart from a failure reported by the host, which gets the server message.
      Status.HOST_ERROR -> {
        if (checkNetworkStatus()) {
          CustomToast().error(statsResponse.message)
        } else {
          showNoInternetToast()
        }
        dataBinding?.pullToRefresh?.isRefreshing = false
      }

      else -> {
        Timber.d("Line Delete had error")
      }
    }
  }

  /**
   * A non-empty list replaces all stored stories and is saved to the database for offline use in
   * fetchSuccessStories. An empty list swaps the RecyclerView for the no-data view. A null payload
   * leaves every view as it was.
   */
  private fun handleSuccessStoryResponse(successStoryResponse: Resource<SuccessStoryMainReponse>) {
    when (successStoryResponse.status) {
      Status.SUCCESS -> {
        dataBinding?.pullToRefresh?.isRefreshing = false

        successStoryResponse.data?.data?.let { storiesList ->
          if (storiesList.isEmpty()) {
            dataBinding?.recyclerViewStories?.visibility = View.GONE
            dataBinding?.linearNoData?.visibility = View.VISIBLE
          } else {
            successStories.clear()
            successStories.addAll(storiesList)
            successStoryAdapter.submitList(successStories.toList())
            dataBinding?.recyclerViewStories?.visibility = View.VISIBLE
            dataBinding?.linearNoData?.visibility = View.GONE
            insertSuccessStoriesInDB(storiesList)
          }
        }
      }

      // While loading, the refresh indicator follows the resource's own loading flag.
      Status.LOADING -> dataBinding?.pullToRefresh?.isRefreshing = successStoryResponse.loading

      // Both error states stop the spinner, show the message and reveal the no-data view.
      Status.HOST_ERROR -> {
        dataBinding?.pullToRefresh?.isRefreshing = false
        CustomToast().error(successStoryResponse.message)

        dataBinding?.linearNoData?.visibility = View.VISIBLE
      }

      Status.ERROR -> {
        dataBinding?.pullToRefresh?.isRefreshing = false
        CustomToast().error(successStoryResponse.message)
        dataBinding?.linearNoData?.visibility = View.VISIBLE
      }

      else -> Timber.d("Top Contributors had error")
    }
  }

  /**
   * On success, both counts are persisted first so the next fetchUserLitterCountFromDB shows them,
   * and then the count matching the user's role is displayed. The other statuses change nothing,
   * so the cached value stays visible.
   */
  private fun handleUserLitterCountResponse(userLitterCountReponse: Resource<UserLitterCountMainResponse>) {
    when (userLitterCountReponse.status) {
      Status.SUCCESS -> {
        userLitterCountReponse.data?.let {

          it.data?.also { litterCountResponse ->
            updateUserLitterCount(
              litterCountResponse.litterCount,
              litterCountResponse.partnerLitterCount
            )

            if (getUserRoleTypeFromDB() == UserRole.PARTNER.roleType) {
              setTotalStats(litterCountResponse.partnerLitterCount)
            } else {
              setTotalStats(litterCountResponse.litterCount)
            }
          }
        }
      }

      Status.LOADING -> {
      }

      Status.HOST_ERROR -> {
      }

      Status.ERROR -> {
      }

      else -> Timber.d("Unable to fetch user litter count")
    }
  }

  /**
   * Builds seven DayData entries: index 0 is today and index 6 is six days ago. Each day looks up
   * its yyyy-MM-dd key in the map, and the presence of a key alone marks the day active. Example:
   * a map with litterCountGoal 10, today 3 and three days ago 2 gives entry 0 active with 3, entry
   * 3 active with 2, the rest inactive with 0, and a weekly total of 5.
   */
  private fun handleUserRecentActivity(gamificationResponse: Resource<GamificationResponse>) {
    when (gamificationResponse.status) {
      Status.SUCCESS -> {
        gamificationResponse.data?.let {

          it.data?.also { gamificationMapData ->
            val dayDataModel = GamificationData()
            var totalLitterCountForWeek = 0
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)

            // Falls back to 19 when the map has no litterCountGoal entry.
            dayDataModel.litterCountGoal = gamificationMapData["litterCountGoal"]?.toInt() ?: 19
            val daysActive = mutableListOf<DayData>()
            // Today first, then the six days before it
            for (i in 0 downTo -6) {
              // A fresh Calendar each pass is shifted i days from now in the default time zone.
              // Locale.US keeps the formatted key in ASCII digits whatever the device locale.
              val day = Calendar.getInstance()
              day.add(Calendar.DAY_OF_YEAR, i)

              val dayOfWeekDate = day.time
              val isActive = gamificationMapData[dateFormatter.format(day.time)] != null
              val litterCount = gamificationMapData[dateFormatter.format(day.time)]?.toInt() ?: 0
              val model = DayData(
                day = dayOfWeekDate,
                active = isActive,
                litterCount = litterCount
              )
              // Adds the same value that was stored in litterCount above, so the weekly total
              // equals the sum of the seven daily counts.
              totalLitterCountForWeek += (gamificationMapData[dateFormatter.format(day.time)]?.toInt() ?: 0)
              daysActive.add(model)
            }

            dayDataModel.daysData = daysActive
            setUserRecentActivity(dayDataModel, totalLitterCountForWeek)
          }
        }
      }

      Status.LOADING -> {
      }

      Status.HOST_ERROR -> {
      }

      Status.ERROR -> {
      }

      else -> Timber.d("Unable to fetch user litter count")
    }
  }

  /**
   * Acts only if the child that setupGoogleMap added under the profile_map tag exists and is a
   * LitterMapFragment; otherwise it does nothing.
   */
  private fun refreshMap() {
    val fragmentFromTag = childFragmentManager.findFragmentByTag("profile_map")
    if (fragmentFromTag != null) {
      if (fragmentFromTag is LitterMapFragment) {
        Timber.d(" fragmentFromTag.loadUserLocation() called")
        fragmentFromTag.loadUserLocation()
      }
    }
  }

  private fun setImpactHeadingFont() {
    dataBinding?.impactStatsHeading?.applySpan(R.string.impactStats)
    dataBinding?.myActivityHeading?.applySpan(R.string.myActivityHeadingText)
  }

  /**
   * A null count shows "0". Other counts are shown raw, unlike the community total, which
   * onViewCreated formats with getFormattedNumberString.
   */
  private fun setTotalStats(statsCount: Long?) {
    when (statsCount) {
      null -> dataBinding?.stats?.totalStats?.text = "0"
      else -> dataBinding?.stats?.totalStats?.text = statsCount.toString()
    }
  }

  /**
   * The URL is chosen by role. For partners, updatedAt is used as the Glide signature, so a
   * changed profile gets a new cache key and the picture reloads; a missing value falls back to an
   * empty key. The placeholder and the error image are both light grey. The !! throws if the
   * binding is gone.
   */
  private fun setUserAvatar() {
    val partnerProfile = getPartnerProfileFromDB()
    val userProfile = getLoggedInUserFromDB()
    val profileURL = if (getUserRoleTypeFromDB() == UserRole.PARTNER.roleType) {
      partnerProfile?.profilePicture
    } else {
      userProfile?.profilePicture
    }

    val requestOptions = RequestOptions().apply {
      placeholder(ColorDrawable(ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)))
      error(ColorDrawable(ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)))
      circleCrop()

      if (getUserRoleTypeFromDB() == UserRole.PARTNER.roleType) {
        signature(ObjectKey(partnerProfile?.updatedAt ?: ""))
      }
    }

    Glide.with(this)
      .load(profileURL)
      .apply(requestOptions)
      .apply(RequestOptions.circleCropTransform())
      .into(dataBinding?.layoutUserAvatar?.imgProfilePicture!!)

    dataBinding?.layoutUserAvatar?.imgProfilePicture?.setOnClickListener {
      context?.let {
        startActivity(
          Intent(
            it,
            ProfileActivity::class.java
          )
        )
      }
    }
  }

  /**
   * daysData[0], which is today, goes to the first label, day6, and daysData[6] goes to day0.
   * daysData needs at least as many entries as there are labels; handleUserRecentActivity always
   * builds seven. Active days get white text on the blue rounded background, and inactive days get
   * black text on the plain one.
   */
  private fun setUserRecentActivity(gamificationData: GamificationData, litterCount: Int) {
    var dayLabelIndex = 0
    dayLabels.forEach { day ->
      day.text = gamificationData.daysData[dayLabelIndex].dateString
      day.textColor = if (gamificationData.daysData[dayLabelIndex].active) Color.WHITE else Color.BLACK
      day.background = if (gamificationData.daysData[dayLabelIndex].active) {
        ContextCompat.getDrawable(
          requireContext(),
          R.drawable.roundedcornerblue21dp
        )
      } else {
        ContextCompat.getDrawable(
          requireContext(),
          R.drawable.roundedcorner21dp
        )
      }

      dayLabelIndex++
    }

    // With a count of 5 and a goal of 10, the readout is "5/10 " followed by the images string, or
    // "Images" if the context is gone. The bar's max is the goal, and progress is animated on API
    // 24 and above.
    dataBinding!!.litterCountProgressReadout.text = "$litterCount/${gamificationData.litterCountGoal} ${context?.resources?.getString(R.string.images) ?: "Images"}"
    dataBinding!!.litterCountProgressBar.max = gamificationData.litterCountGoal
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      dataBinding!!.litterCountProgressBar.setProgress(litterCount, true)
    } else {
      dataBinding!!.litterCountProgressBar.progress = litterCount
    }

    val recentActivityProgressDrawable = determineRecentActivityAccentColor(
      litterCount = litterCount,
      litterCountGoal = gamificationData.litterCountGoal
    )

    dataBinding!!.litterCountProgressBar.progressDrawable = recentActivityProgressDrawable
  }

  /**
   * The drawable is green while below the goal and blue once the goal is reached: 5 of 10 is green
   * and 10 of 10 is blue. It returns null when the fragment has no context.
   */
  fun determineRecentActivityAccentColor(litterCount: Int, litterCountGoal: Int): Drawable? {
    return when {
      litterCount < litterCountGoal -> {
        context?.getDrawable(R.drawable.progress_bar_drawable_green)
      }
      litterCount >= litterCountGoal -> {
        context?.getDrawable(R.drawable.progress_bar_drawable_blue)
      }
      else -> {
        context?.getDrawable(R.drawable.progress_bar_drawable_grey)
      }
    }
  }

  /**
   * The details link opens the full map activity with gestures enabled, unlike the embedded map in
   * setupGoogleMap, which disables them. The info button shows a plain dialog.
   */
  private fun setupClickListeners() {
    dataBinding?.stats?.viewDetails?.setOnClickListener {
      val intent = Intent(activity, LitterMapActivity::class.java)
      val bundle = Bundle()
      bundle.putParcelable(
        "litter_map_display_config_tag",
        LitterMapDisplayConfig(
          disableGestures = false,
          showUserLocation = true,
          displayState = 1,
          fetchLitterForCurrentLocation = true
        )
      )

      intent.putExtras(bundle)
      startActivity(intent)
    }

    dataBinding?.myActivityInfoButton?.setOnClickListener {
      context?.let { context ->
        AlertDialog.Builder(context)
          .setTitle(R.string.myActivityInfoTitle)
          .setMessage(R.string.myActivityInfoText)
          .show()
      }
    }
  }

  /**
   * The child is added under the profile_map tag, which refreshMap looks up, inside the same
   * FrameLayout that checkLocationPermission shows or hides. commit() is asynchronous, so the
   * fragment can be found only after the transaction has run.
   */
  private fun setupGoogleMap() {
    val mapDisplayConfig = LitterMapDisplayConfig(
      disableGestures = true,
      showUserLocation = true,
      displayState = 1,
      fetchLitterForCurrentLocation = true
    )

    childFragmentManager
      .beginTransaction()
      .replace(
        R.id.profile_map,
        LitterMapFragment.newInstance(mapDisplayConfig),
        "profile_map"
      ).commit()
  }

  private fun handleNavigationViewScroll(rootView: View) {
  }

  /**
   * A pull reloads the community stats, the stories and the recent activity, but not the user's
   * own litter count. Each response handler is responsible for stopping the spinner.
   */
  private fun setupPullToRefresh() {
    dataBinding?.pullToRefresh?.setProgressViewOffset(false,
      this@CommunityFragment.resources.getDimensionPixelSize(R.dimen.refresher_offset),
      this@CommunityFragment.resources.getDimensionPixelSize(R.dimen.refresher_offset_end))
    dataBinding?.pullToRefresh?.setColorSchemeResources(R.color.primaryBlue)
    dataBinding?.pullToRefresh?.setOnRefreshListener {
      fetchLitterStats()
      fetchSuccessStories()
      fetchUserRecentActivity()
    }
  }

  /**
   * A story tap opens its URL in a web view only when online; otherwise it shows the no-internet
   * toast.
   */
  private fun setupStoriesRecyclerView() {
    dataBinding?.viewAll?.setOnClickListener {
      val intent = Intent(activity, StoryListActivity::class.java)
      activity?.startActivity(intent)
    }

    if (!isSnapHelperAlreadySet) {
      val pagerSnapHelper = StartSnapHelper(resources.displayMetrics.density)
      pagerSnapHelper.attachToRecyclerView(dataBinding?.recyclerViewStories)
      isSnapHelperAlreadySet = true
    }

    successStoryAdapter = StoryAdapter {
      if (checkNetworkStatus()) {
        openWebViewActivity(context, it.URL, getString(R.string.stories_of_impact))
      } else {
        showNoInternetToast()
      }
    }

    dataBinding?.recyclerViewStories?.adapter = successStoryAdapter
  }

  private fun setupUserImpactStats() {
    checkLocationPermission()
    fetchUserLitterCountFromDB()
    fetchUserLitterCountFromServer()
    fetchUserRecentActivity()
  }

  /**
   * Cancels any pending stories request, then asks for five stories. When offline, it stops the
   * spinner and shows the stories cached in the database. The local variable hides the field,
   * which stays unchanged.
   */
  fun fetchSuccessStories() {
    if (checkNetworkStatus()) {
      // Cancels any existing requests
      communityRepo.cancelSuccessStoryAPI()
      communityRepo.actionFetchSuccessStories(5).observe(viewLifecycleOwner) { successStoryResponse ->
        handleSuccessStoryResponse(successStoryResponse)
      }
    } else {
      dataBinding?.pullToRefresh?.isRefreshing = false

      val successStories = getSuccessStoriesFromDB()
      if (successStories != null) {
        successStoryAdapter.submitList(successStories.toList())
      }
    }
  }

  companion object {
    fun newInstance(): CommunityFragment {
      return CommunityFragment()
    }
  }

  /**
   * When the page becomes visible while already resumed, onResume is called by hand so its fetches
   * run. onResume itself returns early while the hint is false, so hidden pages fetch nothing.
   */
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    if (isVisibleToUser && isResumed) {
      onResume()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Timber.d("onViewCreated called")
    // Shows the cached community total, formatted, before the network stats arrive, or 0 if
    // nothing is cached.
    dataBinding?.totalStats?.text = getFormattedNumberString(getCommunityStats()?.total ?: 0)
    // The labels are listed in reverse order so that the first label shows today, as explained at
    // setUserRecentActivity.
    dayLabels = arrayListOf(
      dataBinding!!.day6,
      dataBinding!!.day5,
      dataBinding!!.day4,
      dataBinding!!.day3,
      dataBinding!!.day2,
      dataBinding!!.day1,
      dataBinding!!.day0

    )
    handleNavigationViewScroll(view)
    setupPullToRefresh()
    setupClickListeners()
    // Must run before fetchSuccessStories, because that call uses successStoryAdapter.
    setupStoriesRecyclerView()
    setImpactHeadingFont()
    setupGoogleMap()
    fetchSuccessStories()
    setUserAvatar()
  }

  override fun onStart() {
    super.onStart()
    Timber.d("onStart called")
  }

  override fun onResume() {
    super.onResume()
    Timber.d("onResume called")
    if (!userVisibleHint) {
      return
    }
    fetchLitterStats()
    fetchUserRecentActivity()
    setupUserImpactStats()
  }

  override fun onPause() {
    super.onPause()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    Timber.d("onDestroyView called")
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  /**
   * Supplies the generated inflate function for this fragment's binding type.
   */
  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeCommunityactivityBinding
    get() = FragmentHomeCommunityactivityBinding::inflate
}
