/*
 * Adds a ChallengesFragment on first creation and shows a sliding-layer preview of one challenge
 * when openChallengeDetail is called with a ChallengeModel. That method fills the shared
 * bottom-sheet binding and styles it as a global or local challenge. It sets the preview height
 * and wires a participate button that either joins through ChallengeRepository and then opens the
 * detail screen, or opens it at once. Every route to the detail screen goes through
 * openChallengeActivity, which posts a delayed layer close on handlerForSlider. onDestroy clears
 * the callbacks still pending on that handler.
 */
package org.garvovia.android.ui.home.challenge

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.wunderlist.slidinglayer.SlidingLayer
import app.helpers.GeneralHelpers
import javax.inject.Inject
import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.saveChallengeParticipatedToDB
import org.garvovia.android.databinding.ActivityChallengesBinding
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.utils.calculatePercentage
import org.garvovia.android.utils.generateMapImageURL
import org.garvovia.android.utils.getBannerBackgroundResource
import org.garvovia.android.utils.getFormattedNumberString
import org.garvovia.android.utils.getShortDateTime
import org.garvovia.android.utils.extension.openProfileView
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber

class ChallengesActivity : MvvmBaseActivity<ActivityChallengesBinding>() {

    /**
     * Set by injection through the setter; as a lateinit property, reading it from the participate
     * button before injection would throw UninitializedPropertyAccessException.
     */
    @set:Inject
    lateinit var challengeRepository: ChallengeRepository

    override val bindingInflater: (LayoutInflater) -> ActivityChallengesBinding get() =
        ActivityChallengesBinding::inflate

    /**
     * Starts ChallengeDetailActivity with the id, profile_clickable set to true and the
     * communication-sheet flag; only a successful join passes true for that flag.
     */
    private fun openChallengeActivity(challengeId : Int, shouldShowCommunicationSheet : Boolean = false){

        val intent = Intent(this, ChallengeDetailActivity::class.java)
        intent.putExtra("EXTRA_CHALLENGE_ID", challengeId)
        intent.putExtra("profile_clickable", true)
        intent.putExtra("SHOULD_SHOW_COMMUNICATION_SHEET", shouldShowCommunicationSheet)
        startActivity(intent)

        // The close runs without animation one second later and is posted on handlerForSlider so
        // that onDestroy can cancel it.
        handlerForSlider.postDelayed({
            dataBinding?.slidingLayerforChallenge?.closeLayer(false)
        }, 1000)
    }

    // Holds the delayed layer-closing callbacks so onDestroy can drop them.
    private val handlerForSlider = Handler()

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on this handler, so no delayed
        // closeLayer runs after the activity is destroyed.
        handlerForSlider.removeCallbacksAndMessages(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only when the container is empty; after recreation the fragment
        // manager restores the earlier fragment, so this check keeps a second copy from being
        // stacked.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainer,
                    ChallengesFragment.newInstance()
                ).commit()
        }
    }

    /**
     * Can be called repeatedly with different challenges; each call rewrites the same sheet views
     * and replaces their listeners, so every view state is set on both branches.
     */
    fun openChallengeDetail(challenge: ChallengeModel, isParticipationAllowed: Boolean) {

        // Tapping the overlay closes the layer with animation, but only while the layer is in
        // preview mode; a fully opened layer ignores the tap.
        dataBinding?.backgroundOverlay?.setOnClickListener {
            if (dataBinding?.slidingLayerforChallenge?.isInPreviewMode == true) {
                dataBinding?.slidingLayerforChallenge?.closeLayer(true)
            }
        }

        // If dataBinding or its sheet is null, nothing below runs and no preview opens.
        dataBinding?.challengeBottomSheet?.let {

            Glide.with(this)
                .load(challenge.user?.profilePicture)
                .apply(RequestOptions.circleCropTransform())
                .into(it.imageviewLogo)

            // Schedules the delayed layer close on every tap, but opens the profile only when both
            // user id and userType are non-null; the id is converted with toInt.
            it.imageviewLogo.setOnClickListener {
                handlerForSlider.postDelayed({
                    dataBinding?.slidingLayerforChallenge?.closeLayer(false)
                }, 1000)

                if (challenge.user?.id != null && challenge.user?.userType != null) {
                    this.openProfileView(
                        challenge.user!!.id!!.toInt(), challenge.partnerId, challenge.user!!.userType!!
                    )
                }
            }

            it.textviewSlug.text = challenge.user?.fullName
            // Joins the short forms of startDate (taken through toString) and expiresAt with " -
            // ".
            it.textviewDate.text =
                challenge.startDate.toString().getShortDateTime() + " - " + challenge.expiresAt.getShortDateTime()
            it.textviewTitle.text = challenge.name
            // The label follows isMember, the same flag the click handler below branches on.
            it.buttonParticipate.text =
                if (challenge.isMember) getString(R.string.view) else getString(R.string.participate)

            if (challenge.isGlobal) {

                // Uses the banner, or a background resource derived from backgroundColor when the
                // banner is null or empty.
                Glide.with(this)
                    .load(
                        if (challenge.banner.isNullOrEmpty()) challenge.backgroundColor.getBannerBackgroundResource() else challenge.banner
                    )
                    .centerCrop()
                    .into(it.imageviewHeaderBackground)

                // Removes any colour foreground left by an earlier local challenge.
                it.imageviewHeaderBackground.foreground = null

                it.textviewGlobalChallenge.text =
                    getString(R.string.global_challenge)

                it.textviewGlobalChallenge.setTextColor(
                    ContextCompat.getColor(
                        it.textviewGlobalChallenge.context, R.color.accentPink
                    )
                )

                it.textviewGlobalChallenge.backgroundTintList =
                    ContextCompat.getColorStateList(it.textviewGlobalChallenge.context, R.color.accentPinkLight)

                it.textviewPickupCount.visibility = View.VISIBLE
                it.textviewTotalPickupCount.visibility = View.VISIBLE
                it.progressbar.visibility = View.VISIBLE

                it.textviewPickupCount.text =
                    resources.getString(R.string.pickups) + " " + challenge.litterCount.getFormattedNumberString()
                it.textviewTotalPickupCount.text =
                    " /" + challenge.litterQuantityTarget.getFormattedNumberString()

                // The bar shows whatever calculatePercentage returns for litterCount against
                // litterQuantityTarget.
                it.progressbar.progress =
                    challenge.litterCount.calculatePercentage(challenge.litterQuantityTarget)

            } else {
                // With no location, the image is cleared so that a picture from a previous
                // challenge does not stay on the reused view.
                challenge.location?.let { location ->
                    Glide.with(this)
                        .load(
                            this.generateMapImageURL(
                                location.lat, location.lng
                            )
                        )
                        .centerCrop()
                        .into(it.imageviewHeaderBackground)
                } ?: Glide.with(this).clear(it.imageviewHeaderBackground)
                // Lays a colour drawable derived from backgroundColor over the map image.
                it.imageviewHeaderBackground.foreground = ResourcesCompat.getDrawable(
                    resources, challenge.backgroundColor.getBannerBackgroundResource(), null
                )

                it.textviewGlobalChallenge.text =
                    getString(R.string.local_challenge)

                it.textviewGlobalChallenge.setTextColor(
                    ContextCompat.getColor(
                        it.textviewGlobalChallenge.context, R.color.primaryBlue
                    )
                )

                it.textviewGlobalChallenge.backgroundTintList =
                    ContextCompat.getColorStateList(it.textviewGlobalChallenge.context, R.color.facebookLightBlue)

                // Pickup counts and progress are shown only for global challenges.
                it.textviewPickupCount.visibility = View.GONE
                it.textviewTotalPickupCount.visibility = View.GONE
                it.progressbar.visibility = View.GONE
            }

            it.buttonParticipate.setOnClickListener {
                if (!challenge.isMember) {

                    // Each tap while not a member starts a join request and attaches a new
                    // observer tied to this activity's lifecycle.
                    challengeRepository.participateInChallenge(challenge.id, getLoggedInUserIDFromDB())
                        .observe(this, Observer {

                            when (it.status) {
                                Status.SUCCESS -> {
                                    // Marks the in-memory model as joined and stores it locally,
                                    // then opens the detail screen with the communication sheet.
                                    challenge.isMember = true
                                    saveChallengeParticipatedToDB(challenge.id, true)
                                    openChallengeActivity(challenge.id, true)
                                }
                                Status.LOADING -> {
                                    Timber.d(GeneralHelpers.appendLoading(it, "Display Loader "))
                                    // LOADING updates come with a loading flag that shows or hides
                                    // the progress dialog.
                                    if (it.loading) this.showProgressDialog() else this.hideProgressDialog()
                                }
                                Status.ERROR, Status.HOST_ERROR -> {
                                    // On either error status, the layer closes with animation, the
                                    // message is shown as a toast and the dialog is hidden.
                                    dataBinding?.slidingLayerforChallenge?.closeLayer(true)
                                    CustomToast().error(it.message)
                                    this.hideProgressDialog()
                                }
                                else -> Timber.d("Line Delete had error")
                            }

                        })

                } else {
                    openChallengeActivity(challenge.id)
                }
            }


            // Converts dp to pixels: a local challenge without participation gets 290dp, and every
            // other case gets 452dp; at density 2.0 these are 580 and 904 px.
            val height = if (!challenge.isGlobal && !isParticipationAllowed) {

                (290 * (resources.displayMetrics.density)).toInt()

            } else (452 * (resources.displayMetrics.density)).toInt()

            dataBinding?.slidingLayerforChallenge?.setPreviewOffsetDistance(height)

            // The button is set visible again explicitly because an earlier call may have hidden
            // it.
            if (!isParticipationAllowed) {
                it.buttonParticipate.visibility = View.GONE
            }else{
                it.buttonParticipate.visibility = View.VISIBLE
            }

            dataBinding?.slidingLayerforChallenge?.openPreview(true)

            // The overlay is shown when the preview appears and hidden when closing starts;
            // dragging the layer fully open (onOpened) goes straight to the detail screen, which
            // in turn schedules the layer to close.
            dataBinding?.slidingLayerforChallenge?.setOnInteractListener(object :
                SlidingLayer.OnInteractListener {
                override fun onClose() {
                    dataBinding?.backgroundOverlay?.visibility = View.GONE
                    Timber.i("onClose")
                }

                override fun onClosed() {
                    Timber.i("onClosed")

                }

                override fun onOpen() {
                    Timber.i("onOpen")
                }

                override fun onOpened() {
                    Timber.i("onOpened")
                    openChallengeActivity(challenge.id)
                }

                override fun onPreviewShowed() {
                    dataBinding?.backgroundOverlay?.visibility = View.VISIBLE
                    Timber.i("onPreviewShowed")
                }

                override fun onShowPreview() {
                    dataBinding?.backgroundOverlay?.visibility = View.VISIBLE
                    Timber.i("onShowPreview")
                }
            })
        }
    }
}
