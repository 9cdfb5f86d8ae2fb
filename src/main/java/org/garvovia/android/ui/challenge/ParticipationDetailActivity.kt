/*
 * Shows the logged-in user's progress in one challenge and lets them leave it. onCreate reads the
 * challenge id and profile-navigation flags from the intent extras and looks up the challenge
 * header before setupView uses it. Each onStart subscribes to the repository again for this user,
 * dropping the previous observer first. Every successful emission fills the total count, the tag
 * chips, the recent image strip and a map fragment. Leaving goes through a confirmation sheet;
 * once the call succeeds, the activity sets a result action and finishes.
 */
package org.garvovia.android.ui.challenge

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ParticipantDetail
import org.garvovia.android.data.model.litter.LitterMapDisplayConfig
import org.garvovia.android.database.getChallengeByID
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.databinding.ActivityParticipationDetailBinding
import org.garvovia.android.databinding.ConfirmationBottomSheetBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.ui.adapters.HorizontalTagImageAdapter
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.home.litter.LitterMapActivity
import org.garvovia.android.ui.home.litter.LitterMapFragment
import org.garvovia.android.utils.dpToPx
import org.garvovia.android.utils.getFormattedNumberString
import org.garvovia.android.utils.makeTranslucentStatusBar
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.openProfileView
import org.garvovia.android.utils.ui.CustomToast
import app.helpers.GeneralHelpers
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

class ParticipationDetailActivity : MvvmBaseActivity<ActivityParticipationDetailBinding>() {

    /**
     * Stays 0 when the intent lacks EXTRA_CHALLENGE_ID, and 0 is then still passed to
     * getChallengeByID and to the repository calls.
     */
    private var challengeId = 0
    /**
     * 0 means no profile is being viewed, so handleProfileViewClickEvent will open any tapped
     * user.
     */
    private var currentViewingProfileUserID = 0
    private var challengeDetail: ChallengeModel? = null
    private var isProfileClickable: Boolean = true
    private var isComingFromProfileScreen: Boolean = false
    private var shouldOpenProfile: Boolean = false
    /**
     * Holds the current subscription so onStart can detach it. Without this, each return to the
     * foreground would add one more observer, and every response would be handled several times.
     */
    private var participantDetailLiveData: LiveData<*>? = null

    override val bindingInflater: (LayoutInflater) -> ActivityParticipationDetailBinding
        get() = ActivityParticipationDetailBinding::inflate

    @set:Inject
    lateinit var challengeRepository: ChallengeRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read only when the challenge id key exists; otherwise every flag keeps its
        // field default.
        intent?.let { intent ->
            if (intent.hasExtra("EXTRA_CHALLENGE_ID")) {
                intent.extras?.let {
                    challengeId = it.getInt("EXTRA_CHALLENGE_ID")
                    currentViewingProfileUserID = it.getInt("user_profile_id")
                    isProfileClickable = it.getBoolean("profile_clickable")
                    shouldOpenProfile = it.getBoolean("should_open_profile")
                    isComingFromProfileScreen =
                        it.getBoolean("is_coming_from_profile_screen")
                }
            }
            challengeDetail = getChallengeByID(challengeId)
        }
        // Must run after challengeDetail is assigned, because setupView fills the header from it.
        setupView()
    }

    override fun onStart() {
        super.onStart()
        // The dialog stays up through LOADING emissions and is hidden only on SUCCESS, ERROR or
        // HOST_ERROR.
        showProgressDialog()
        participantDetailLiveData?.removeObservers(this)
        val liveData = challengeRepository.getParticipatedDetail(challengeId, getLoggedInUserIDFromDB())
        participantDetailLiveData = liveData
        liveData
            .observe(
                this
            ) { resource ->
                handleParticipantDetailResponse(resource)
            }
    }

    /**
     * Uppercases only the first character, e.g. "plastic bottle" becomes "Plastic bottle". An
     * empty string makes substring throw, and the catch returns it unchanged.
     */
    private fun capitalize(str: String): String {
        return try {
            str.substring(0, 1).uppercase(Locale.getDefault()) + str.substring(1)
        } catch (e: Exception) {
            str
        }
    }

    /**
     * The chip is inflated without a parent, so its FlexboxLayout params are built here:
     * wrap-content width, 36dp height, and 8dp right and 16dp bottom margins.
     */
    private fun getChip(tag: String): AppCompatTextView {
        val chip =
            layoutInflater.inflate(R.layout.chip_layout_simple, null) as AppCompatTextView
        chip.text = tag
        val params = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            dpToPx(36f).toInt()
        )
        params.setMargins(0, 0, dpToPx(8f).toInt(), dpToPx(16f).toInt())
        chip.layoutParams = params
        return chip
    }

    /**
     * Only the first list element is shown. An empty or null data list hides the progress dialog
     * but leaves the views untouched. A null resource falls through to the else branch and is only
     * logged.
     */
    private fun handleParticipantDetailResponse(participantDetail: Resource<List<ParticipantDetail>>?) {
        when (participantDetail?.status) {
            Status.SUCCESS -> {
                hideProgressDialog()
                participantDetail?.data?.let { participantDetailList ->
                    if (participantDetailList.isNotEmpty()) {
                        val participantDetailModel = participantDetailList[0]
                        dataBinding?.textviewTotalCount?.text =
                            getFormattedNumberString(participantDetailModel.totalLitterPicked)

                        // Cleared first because this runs on every emission from every onStart;
                        // otherwise the chips would pile up.
                        dataBinding?.containerTagChips?.removeAllViews()

                        if (participantDetailModel.mostPickedUpItems.isNullOrEmpty()) {
                            // INVISIBLE keeps the chip area's space while the placeholder shows.
                            dataBinding?.containerTagChips?.visibility = View.INVISIBLE
                            dataBinding?.containerTagChipsNoContent?.visibility = View.VISIBLE
                        } else {
                            dataBinding?.containerTagChips?.visibility = View.VISIBLE
                            dataBinding?.containerTagChipsNoContent?.visibility = View.GONE
                        }

                        participantDetailModel.mostPickedUpItems?.forEach {
                            dataBinding?.containerTagChips?.addView(getChip(capitalize(it.text.toString())))
                        }

                        val recentPickedUpItems = participantDetailModel.recentPickedUpItems
                        if (!recentPickedUpItems.isNullOrEmpty()) {
                            // A new adapter is built on each emission, holding a copy of the
                            // recent items.
                            val itemList = recentPickedUpItems.toList()
                            val horizontalTagsAdapter =
                                HorizontalTagImageAdapter(this, itemList)
                            dataBinding?.containerTagImages?.adapter =
                                horizontalTagsAdapter
                            dataBinding?.containerTagImages?.visibility = View.VISIBLE
                            dataBinding?.containerTagImagesNoContent?.visibility =
                                View.GONE
                        } else {
                            dataBinding?.containerTagImages?.visibility =
                                View.INVISIBLE
                            dataBinding?.containerTagImagesNoContent?.visibility =
                                View.VISIBLE
                        }
                        // Runs on every successful non-empty response, but setupGoogleMap adds the
                        // fragment only once.
                        setupGoogleMap()
                    }
                }
            }
            Status.LOADING -> {}
            Status.ERROR -> {
                hideProgressDialog()
            }
            Status.HOST_ERROR -> {
                hideProgressDialog()
            }
            else -> {
                Timber.d("Participant Detail Error")
            }
        }
    }

    /**
     * Coming from a profile screen with a known user id, a tap on that same user does nothing. For
     * example, with 12 being viewed, tapping user 12 is ignored and tapping user 7 goes on to
     * openProfileScreen.
     */
    private fun handleProfileViewClickEvent(userID: Int, partnerID: Int?, userType: String) {
        when {
            isComingFromProfileScreen -> {
                if (currentViewingProfileUserID != 0) {
                    if (currentViewingProfileUserID != userID) {
                        openProfileScreen(userID, partnerID, userType)
                    }
                } else {
                    openProfileScreen(userID, partnerID, userType)
                }
            }
            else -> {
                openProfileScreen(userID, partnerID, userType)
            }
        }
    }

    /**
     * When shouldOpenProfile is set, the profile always opens. Otherwise it opens only if userID
     * differs from the viewed id and partnerID is null or also differs. With 9 viewed, user 5 and
     * partner 9 open nothing, while user 5 and partner 3 open the profile.
     */
    private fun openProfileScreen(userID: Int, partnerID: Int?, userRoleType: String) {
        if (shouldOpenProfile) {
            openProfileView(this, userID, partnerID, userRoleType)
        } else {
            when {
                currentViewingProfileUserID != userID -> {
                    if (partnerID != null && currentViewingProfileUserID != partnerID) {
                        openProfileView(this, userID, partnerID, userRoleType)
                    } else if (partnerID == null) {
                        openProfileView(this, userID, partnerID, userRoleType)
                    }
                }
            }
        }
    }

    private fun setupGoogleMap() {
        val mapConfig = LitterMapDisplayConfig(
            true, true, 2,
            challengeId = challengeId
        )
        // The tag lookup stops repeated successful responses from replacing the map fragment that
        // is already there.
        if (supportFragmentManager.findFragmentByTag("profile_map") == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.map_fragment,
                LitterMapFragment.newInstance(mapConfig), "profile_map"
            ).commit()
        }
    }

    private fun setupView() {
        makeTranslucentStatusBar(window)
        setSupportActionBar(dataBinding?.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
            setDisplayShowTitleEnabled(false)
        }
        dataBinding?.apply {
            imageviewClose.setOnClickListener {
                finish()
            }
            buttonParticipate.setOnClickListener {
                showConfirmationBottomSheet()
            }

            // Opens the full map screen with a config whose first flag is false, unlike the
            // embedded map's config.
            textviewViewDetail.setOnClickListener {
                val intent = Intent(this@ParticipationDetailActivity, LitterMapActivity::class.java)
                val bundle = Bundle()

                bundle.putParcelable(
                    "litter_map_display_config_tag",
                    LitterMapDisplayConfig(false, true, 2, challengeId = challengeId)
                )

                intent.putExtras(bundle)
                startActivity(intent)
            }

            // The image strip scrolls horizontally, and the snap helper settles each fling on a
            // single item.
            containerTagImages.layoutManager =
                LinearLayoutManager(this@ParticipationDetailActivity, RecyclerView.HORIZONTAL, false)
            LinearSnapHelper().attachToRecyclerView(containerTagImages)
        }

        // When no challenge was found, the title and images stay empty and the avatar gets no
        // click listener.
        challengeDetail?.apply {
            dataBinding?.textviewLabel?.text = name
            dataBinding?.imageviewBanner?.let {
                Glide.with(this@ParticipationDetailActivity)
                    .load(banner)
                    .apply(
                        RequestOptions.circleCropTransform()
                    )
                    .into(it)
            }
            dataBinding?.imageviewProfile?.let {
                Glide.with(this@ParticipationDetailActivity)
                    .load(user?.profilePicture)
                    .apply(
                        RequestOptions.circleCropTransform()
                    )
                    .into(it)
            }
            // The tap does anything only when the user, its id and its userType are all present;
            // the id is converted with toInt.
            dataBinding?.imageviewProfile?.setOnClickListener {
                user?.let { challengeUser ->
                    challengeUser.id?.toInt()?.let { userId ->
                        challengeUser.userType?.let { userType ->
                            handleProfileViewClickEvent(
                                userId,
                                partnerId,
                                userType
                            )
                        }
                    }
                }
            }
        }
    }

    private fun showConfirmationBottomSheet() {
        val dialog = BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
        val view = ConfirmationBottomSheetBinding.inflate(layoutInflater)
        view.textviewMessage.text = getString(R.string.stop_participating_confirmation_message)
        view.buttonYes.setOnClickListener {
            dialog.dismiss()
            // The toast only warns; the leave request is still sent without a connection, and its
            // HOST_ERROR branch handles the failure.
            if (!checkNetworkStatus()) {
                GeneralHelpers.showNoInternetToast()
            }
            // Each Yes tap starts a new request and adds a new observer, both tied to this
            // activity's lifecycle.
            challengeRepository.unParticipateInChallenge(challengeId, getLoggedInUserIDFromDB())
                .observe(
                    this
                ) { resource ->
                    when (resource.status) {

                        Status.SUCCESS -> {
                            val retIntent = Intent()
                            // The result carries this action together with RESULT_OK, so the
                            // caller can tell that a leave happened rather than a plain close.
                            retIntent.action = "ACTION_CHALLENGE_UNPARTICIPATED"
                            setResult(RESULT_OK, retIntent)
                            this.finish()
                        }

                        Status.ERROR -> {
                            CustomToast().error(resource.message)
                            hideProgressDialog()
                        }

                        Status.LOADING -> {
                            val loaderMessage = "Display Loader "
                            Timber.d(GeneralHelpers.appendLoading(resource, loaderMessage))

                            // A LOADING resource can report either state, so its loading flag
                            // decides whether the progress dialog shows or hides.
                            if (resource.loading) showProgressDialog() else hideProgressDialog()
                        }
                        Status.HOST_ERROR -> {
                            CustomToast().noInternet()
                            hideProgressDialog()
                        }
                        else -> Timber.d("Line Delete had error")
                    }
                }
        }
        // No only closes the sheet; nothing is sent.
        view.buttonNo.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(view.root)
        dialog.show()
    }
}
