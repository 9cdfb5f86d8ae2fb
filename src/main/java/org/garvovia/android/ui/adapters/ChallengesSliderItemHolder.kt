/*
 * Binds one challenge card in a RecyclerView. bindData fills the text, loads images through Glide,
 * sets view visibility by challenge type, by completion and by the isSimple flag, then rewires
 * ConstraintSet anchors, and finally installs click listeners through setupClickListener. Because
 * holders are reused, each bind sets visibility, title colour and the header image again instead
 * of relying on the layout's defaults. Taps on the card, the logo frames, the bookmark and the
 * notifications icon go to the three listener objects passed in, with the adapter position read
 * when the tap happens.
 */
package org.garvovia.android.ui.adapters

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions

import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ChallengeType
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.LayoutChallengeSliderItemBinding
import org.garvovia.android.glide.ImageRequestListener
import org.garvovia.android.interfaces.LitterChallengeItemClickListener
import org.garvovia.android.interfaces.LitterChallengeItemNotificationClickListener
import org.garvovia.android.utils.calculatePercentage
import org.garvovia.android.utils.generateMapImageURL
import org.garvovia.android.utils.getBannerBackgroundResource
import org.garvovia.android.utils.getDateFormatTime
import org.garvovia.android.utils.getFormattedNumberString
import org.garvovia.android.utils.getShortDateTime
import org.garvovia.android.utils.userHasPermission

/**
 * profileClickable gates only the two logo-frame listeners; taps on the card, bookmark and
 * notifications icon fire whatever its value.
 */
class ChallengesSliderItemHolder(
    private val binding: LayoutChallengeSliderItemBinding,
    private val callback: LitterChallengeItemClickListener,
    private val bookmarkCallback: LitterChallengeItemClickListener,
    private val notificationsCallback: LitterChallengeItemNotificationClickListener,
    private var profileClickable: Boolean
) : RecyclerView.ViewHolder(binding.root), ImageRequestListener.Callback {

    // The title colour the layout gives, which cards other than featured and campaign ones keep.
    private val layoutTitleColors = binding.textViewTitle.textColors

    companion object {

        /**
         * Inflates with attachToParent false, because RecyclerView adds the item view itself; the
         * parent is passed only so the root gets the right layout params.
         */
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            callback: LitterChallengeItemClickListener,
            bookmarkCallback: LitterChallengeItemClickListener,
            notificationsCallback: LitterChallengeItemNotificationClickListener,
            profileClickable: Boolean
        ): ChallengesSliderItemHolder {
            val binding =
                LayoutChallengeSliderItemBinding.inflate(inflater, parent, false)
            return ChallengesSliderItemHolder(
                binding,
                callback,
                bookmarkCallback,
                notificationsCallback,
                profileClickable
            )
        }
    }

    override fun onSuccess(dataSource: String) {
    }

    override fun onFailure(message: String?) {
    }

    /**
     * Shows a light grey colour while loading and on error, decodes to RGB_565 (no alpha, two
     * bytes per pixel instead of four) and skips Glide's fade-in.
     */
    private fun loadImage(
        context: Context,
        imageView: ImageView,
        thumbLoadUrl: String,
        fullImageUrl: String
    ) {

        val requestOptions = RequestOptions()
            .placeholder(ColorDrawable(ContextCompat.getColor(context, R.color.lightGrey)))
            .error(ColorDrawable(ContextCompat.getColor(context, R.color.lightGrey)))
            .format(DecodeFormat.PREFER_RGB_565)

        Glide.with(context)
            .load(fullImageUrl)
            .dontAnimate()
            .apply(requestOptions)
            .into(imageView)
    }

    /**
     * Each listener captures displayItem from this bind, so the next bind replaces them all.
     * adapterPosition is read at tap time, so it reflects moves since binding and can be -1
     * (NO_POSITION) once the item has been removed.
     */
    private fun setupClickListener(displayItem: ChallengeModel?) {

        binding.root.setOnClickListener {
            if (displayItem != null) {
                callback.displayItemPressed(displayItem, adapterPosition)
            }
        }

        binding.logoFrame.setOnClickListener {
            if (profileClickable && displayItem != null) {
                callback.profilePressed(displayItem, adapterPosition)
            }
        }

        binding.imageViewBottomLogoFrame.setOnClickListener {
            if (profileClickable && displayItem != null) {
                // This tap reports the parent challenge, not the card's own one; a challenge with
                // no parent fires nothing.
                displayItem.parentChallenge?.let { it1 ->
                    callback.connectedProfilePressed(
                        it1,
                        adapterPosition
                    )
                }
            }
        }

        binding.imageViewBookmark.setOnClickListener {
            if (displayItem != null) {
                bookmarkCallback.displayItemPressed(displayItem, adapterPosition)
            }
        }

        binding.imgNotifications.setOnClickListener {
            if (displayItem != null) {
                notificationsCallback.notificationsIconPressed(displayItem, adapterPosition)
            }
        }
    }

    /**
     * With a null challenge no view is changed, but the listeners are still replaced and then
     * ignore every tap.
     */
    fun bindData(
        challenge: ChallengeModel?,
        isSimple: Boolean = false,
        showBookmark: Boolean = false,
        bookmarkEnabled: Boolean = true
    ) {

        challenge?.let {
            binding.imageViewBookmark.isEnabled = bookmarkEnabled
            binding.textViewTitle.text = challenge.user?.fullName
            // The pickup label ends with a trailing space and the target goes in a separate view,
            // so count 1200 and target 5000 read as "<pickups> <formatted 1200> " next to
            // "/<formatted 5000>".
            binding.textViewPickupCount.text =
                "${
                    binding.textViewPickupCount.context.getString(R.string.pickups)
                } ${getFormattedNumberString(challenge.litterCount)} "
            binding.textViewTotalPickupCount.text =
                "/${getFormattedNumberString(challenge.litterQuantityTarget)}"
            binding.textViewDescription.text = challenge.name
            binding.locationDescription.text = challenge.locality

            // Participation views and the parent-logo frame start hidden on every bind; only the
            // completed branch and a parent challenge with a picture turn them back on.
            binding.participateLogo.visibility = View.GONE
            binding.participationTotal.visibility = View.GONE
            binding.imageViewBottomLogoFrame.visibility = View.GONE

            // startDate is a numeric string. A non-numeric value gives an empty start, e.g. " -
            // <expiry>". A null startDate clears both date views.
            challenge.startDate?.let {
                val startDate = it.toLongOrNull()?.let { startDate ->
                    getDateFormatTime(startDate, "d MMM")
                } ?: ""
                val expireAt = challenge.expiresAt
                val topDateRange = "$startDate - ${getShortDateTime(expireAt)}"
                binding.textViewDateRange.text = topDateRange
                binding.textViewDateRangeTop.text = topDateRange
            } ?: run {
                binding.textViewDateRange.text = ""
                binding.textViewDateRangeTop.text = ""
            }

            challenge.user?.profilePicture?.let { profilePicture ->
                loadImage(
                    binding.imageViewLogo.context,
                    binding.imageViewLogo,
                    profilePicture,
                    profilePicture
                )
            }

            // A challenge with no user counts as not the user's own; the logged-in ID is read from
            // the database on each bind.
            val isOwnUser = challenge.user?.let { user ->
                user.id == getLoggedInUserIDFromDB()
            } ?: false

            // Own challenges never show a bookmark, others show it only when showBookmark is true;
            // the simple featured branch below can hide it again.
            if (isOwnUser) {
                binding.imageViewBookmark.visibility = View.GONE
            } else if (!showBookmark) {
                binding.imageViewBookmark.visibility = View.GONE
            } else {
                binding.imageViewBookmark.visibility = View.VISIBLE
            }

            // Hidden first, then shown only when the permission for the card's type holds;
            // CAMPAIGN and any unlisted type keep it hidden.
            binding.imgNotifications.visibility = View.GONE
            if (challenge.type == ChallengeType.FEATURED.name) {
                if (userHasPermission(PermissionType.NOTIFICATION_LIST_FEATURED_CHALLENGE)) {
                    binding.imgNotifications.visibility = View.VISIBLE
                }
            } else if (challenge.type == ChallengeType.LOCAL.name) {
                if (userHasPermission(PermissionType.NOTIFICATION_LIST_LOCAL_CHALLENGE)) {
                    binding.imgNotifications.visibility = View.VISIBLE
                }
            } else if (challenge.type == ChallengeType.CONNECTED.name) {
                if (userHasPermission(PermissionType.NOTIFICATION_LIST_CONNECTED_CHALLENGE)) {
                    binding.imgNotifications.visibility = View.VISIBLE
                }
            }

            // Set for every type but shown only on non-featured, non-campaign cards. distance is
            // divided by 1000 and printed to one decimal, e.g. 1500 gives "1.5" inside the
            // miles_away template.
            binding.textViewDistance.text =
                String.format(
                    binding.textViewDistance.context.getString(R.string.miles_away),
                    String.format("%.1f", challenge.distance / 1000.0)
                )


            // Featured and campaign cards get a white title over a banner with a black overlay and
            // a progress bar; every other type gets a map header, a coloured overlay and a
            // distance line.
            if (challenge.type == ChallengeType.FEATURED.name
                || challenge.type == ChallengeType.CAMPAIGN.name
            ) {
                binding.textViewTitle.setTextColor(
                    ContextCompat.getColor(
                        binding.textViewTitle.context,
                        R.color.white
                    )
                )
                binding.textViewDateRangeTop.visibility = View.GONE
                binding.imageViewHeader.visibility = View.VISIBLE
                binding.textViewPickupCount.visibility = View.VISIBLE
                binding.textViewTotalPickupCount.visibility = View.VISIBLE
                binding.progressBar.visibility = View.VISIBLE
                binding.textViewDistance.visibility = View.GONE

                binding.locationLogo.visibility = View.GONE
                binding.locationDescription.visibility = View.GONE
                binding.imageviewHeaderBackgroundOverlay.visibility = View.GONE
                binding.imageviewHeaderBackgroundBlackOverlay.visibility = View.VISIBLE
                binding.completedView.visibility = View.GONE

                binding.textViewDateRange.visibility = View.VISIBLE

                // A null or empty banner falls back to the drawable chosen by backgroundColor, so
                // Glide loads either a URL string or a resource ID into the same header.
                Glide.with(binding.imageViewHeader.context).load(
                    if (challenge.banner.isNullOrEmpty()) {
                        getBannerBackgroundResource(challenge.backgroundColor)
                    } else {
                        challenge.banner
                    }
                ).centerCrop().into(binding.imageViewHeader)

                binding.progressBar.progress =
                    calculatePercentage(challenge.litterCount, challenge.litterQuantityTarget)

                // Simple featured cards keep the header's space (INVISIBLE, not GONE) but hide it,
                // turn the title black, drop counts and progress, and show the date on the top
                // line instead of the bottom one.
                if (isSimple) {
                    binding.textViewTitle.setTextColor(
                        ContextCompat.getColor(
                            binding.textViewTitle.context,
                            R.color.black
                        )
                    )
                    binding.imageViewHeader.visibility = View.INVISIBLE
                    binding.imageViewBookmark.visibility = View.GONE
                    binding.textViewDateRangeTop.visibility = View.VISIBLE
                    binding.textViewPickupCount.visibility = View.GONE
                    binding.textViewTotalPickupCount.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE

                    binding.textViewDateRange.visibility = View.GONE
                    binding.textViewDateRangeTop.visibility = View.VISIBLE
                }

            } else {

                binding.imageViewHeader.visibility = View.VISIBLE
                // Restores the colour captured at construction, since a reused holder may still
                // carry the white or black set for a featured card.
                binding.textViewTitle.setTextColor(layoutTitleColors)
                binding.textViewPickupCount.visibility = View.GONE
                binding.textViewTotalPickupCount.visibility = View.GONE
                binding.progressBar.visibility = View.GONE

                binding.textViewDistance.visibility = View.VISIBLE
                binding.completedView.visibility = View.GONE

                // The location row appears only when locality has at least one character.
                if (!challenge.locality.isNullOrEmpty() && challenge.locality?.length!! > 0) {
                    binding.locationLogo.visibility = View.VISIBLE
                    binding.locationDescription.visibility = View.VISIBLE
                } else {
                    binding.locationLogo.visibility = View.GONE
                    binding.locationDescription.visibility = View.GONE
                }

                // The bottom logo frame, hidden at the start of the bind, shows only when the
                // parent challenge has a non-empty creator picture.
                challenge.parentChallenge?.let { parentChallenge ->
                    if (parentChallenge.creatorProfilePicture?.isNotEmpty() == true) {
                        binding.imageViewBottomLogoFrame.visibility = View.VISIBLE
                        parentChallenge.creatorProfilePicture?.let {
                            loadImage(
                                binding.imageViewBottomLogo.context,
                                binding.imageViewBottomLogo,
                                it,
                                it
                            )
                        }
                    }
                }

                binding.imageviewHeaderBackgroundBlackOverlay.visibility = View.GONE
                binding.imageviewHeaderBackgroundOverlay.visibility = View.VISIBLE

                binding.imageviewHeaderBackgroundOverlay.background =
                    binding.imageviewHeaderBackgroundOverlay.context.getDrawable(
                        getBannerBackgroundResource(
                            challenge.backgroundColor
                        )
                    )

                // Without a location the header's Glide request is cleared, so a map or banner
                // from a previous bind does not stay in the reused view.
                challenge.location?.let {
                    Glide.with(binding.imageViewHeader.context)
                        .load(
                            generateMapImageURL(
                                binding.imageViewHeader.context,
                                it.lat,
                                it.lng
                            )
                        )
                        .centerCrop()
                        .into(binding.imageViewHeader)
                } ?: Glide.with(binding.imageViewHeader.context).clear(binding.imageViewHeader)
            }

            // The icon follows isBookmark even when the bookmark view is hidden, so it is right if
            // a later bind shows it.
            Glide.with(binding.imageViewBookmark.context)
                .load(if (challenge.isBookmark) R.drawable.ic_bookmark_blue_filled else R.drawable.ic_bookmark)
                .into(binding.imageViewBookmark)

            // Each ConstraintSet clones the container's current constraints and changes only the
            // listed anchors, so what earlier applies set is kept. Simple cards pin the
            // description straight under the logo frame with no margin; others pin it under the
            // progress bar with spacing_large, converted to pixels by getDimension and truncated
            // by toInt.
            if (isSimple) {

                val savedConstraintSet = ConstraintSet()
                savedConstraintSet.clone(binding.constraintContainer)
                savedConstraintSet.connect(
                    R.id.textView_description,
                    ConstraintSet.TOP,
                    R.id.logoFrame,
                    ConstraintSet.BOTTOM,
                    0
                )
                savedConstraintSet.applyTo(binding.constraintContainer)
            } else {
                val savedConstraintSet = ConstraintSet()
                savedConstraintSet.clone(binding.constraintContainer)
                savedConstraintSet.connect(
                    R.id.textView_description,
                    ConstraintSet.TOP,
                    R.id.progressBar,
                    ConstraintSet.BOTTOM,
                    GarvoviaApp.instance.resources.getDimension(R.dimen.spacing_large).toInt()
                )

                savedConstraintSet.applyTo(binding.constraintContainer)
            }

            //completedView
            if (challenge.litterCount > challenge.litterQuantityTarget) {
                // Completion means strictly above target: 100 of 100 keeps the normal layout, 101
                // of 100 shows the completed view. This runs after the type branches, so it
                // overrides their count, progress and location visibility; location goes INVISIBLE
                // so its space is kept.
                binding.completedView.visibility = View.VISIBLE
                binding.overall.text = binding.overall.context.getString(
                    R.string.overall_pickup,
                    getFormattedNumberString(challenge.litterCount)
                )
                binding.textViewPickupCount.visibility = View.GONE
                binding.textViewTotalPickupCount.visibility = View.GONE

                binding.progressBar.visibility = View.GONE

                binding.locationLogo.visibility = View.INVISIBLE
                binding.locationDescription.visibility = View.INVISIBLE
                if (isSimple) {
                    binding.participateLogo.visibility = View.GONE
                    binding.participationTotal.visibility = View.GONE
                } else {
                    // Non-simple completed cards add the participant count; simple ones keep it
                    // hidden.
                    binding.participateLogo.visibility = View.VISIBLE
                    binding.participationTotal.visibility = View.VISIBLE
                    binding.participationTotal.text =
                        binding.participationTotal.context.getString(
                            R.string.participated,
                            getFormattedNumberString(challenge.memberCount)
                        )
                }
            }
            //completedView

            if (challenge.litterCount > challenge.litterQuantityTarget) {
                // Completed cards anchor the title and bookmark below completedView, others align
                // both to the header's top. Both arrangements are applied explicitly so a recycled
                // holder does not keep the other one.
                val savedConstraintSet = ConstraintSet()
                savedConstraintSet.clone(binding.constraintContainer)
                savedConstraintSet.connect(
                    R.id.textView_title, ConstraintSet.TOP,
                    R.id.completedView,
                    ConstraintSet.BOTTOM,
                    0
                )
                savedConstraintSet.connect(
                    R.id.imageView_bookmark, ConstraintSet.TOP,
                    R.id.completedView,
                    ConstraintSet.BOTTOM,
                    0
                )
                savedConstraintSet.applyTo(binding.constraintContainer)
            } else {
                val savedConstraintSet = ConstraintSet()
                savedConstraintSet.clone(binding.constraintContainer)
                savedConstraintSet.connect(
                    R.id.textView_title, ConstraintSet.TOP,
                    R.id.imageView_header,
                    ConstraintSet.TOP,
                    0
                )

                savedConstraintSet.connect(
                    R.id.imageView_bookmark, ConstraintSet.TOP,
                    R.id.imageView_header,
                    ConstraintSet.TOP,
                    0
                )
                savedConstraintSet.applyTo(binding.constraintContainer)
            }
        }

        // Runs even for a null challenge, so listeners from the previous bind never outlive it.
        setupClickListener(challenge)
    }
}
