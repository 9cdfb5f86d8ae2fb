/*
 * Fills one challenge card in a RecyclerView list from a ChallengeModel and sends taps on it to
 * listener callbacks. The companion's create inflates the card layout and builds the holder. The
 * adapter then calls bindData for each item. bindData sets texts and images, chooses which views
 * show for global, non-global, simple and completed cards, rewires constraints, and finally calls
 * setupClickListener. Because holders are reused, bindData first resets several views that its
 * later branches may turn on. Taps read adapterPosition when they happen and pass the bound model
 * to one of three listeners.
 */
package org.garvovia.android.ui.adapters

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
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
import org.jetbrains.anko.textColor
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ChallengeType
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.LayoutGlobalChallengeBinding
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
 * Holds one inflated card binding and three listeners. profileClickable decides whether taps on
 * the creator logo and the parent-challenge logo are forwarded at all.
 */
class ChallengesItemHolder(
    private val binding: LayoutGlobalChallengeBinding,
    private val callback: LitterChallengeItemClickListener,
    private val bookmarkCallback: LitterChallengeItemClickListener,
    private val notificationsCallback: LitterChallengeItemNotificationClickListener,
    private var profileClickable: Boolean
) : RecyclerView.ViewHolder(binding.root), ImageRequestListener.Callback {

    // The title colour the layout gives, which the cards of challenges that are not global keep.
    private val layoutTitleColors = binding.textViewTitle.textColors

    companion object {
        /**
         * Inflates with attachToRoot false, since the RecyclerView adds the item view itself. The
         * parent is passed only so the layout params are resolved against it.
         */
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            callback: LitterChallengeItemClickListener,
            bookmarkCallback: LitterChallengeItemClickListener,
            notificationsCallback: LitterChallengeItemNotificationClickListener,
            profileClickable: Boolean
        ): ChallengesItemHolder {
            val itemBinding: LayoutGlobalChallengeBinding = LayoutGlobalChallengeBinding.inflate(inflater, parent, false)
            return ChallengesItemHolder(itemBinding, callback, bookmarkCallback, notificationsCallback, profileClickable)
        }
    }

    /**
     * Loads fullImageUrl into the view with Glide and shows a light grey colour while loading and
     * on error. PREFER_RGB_565 asks for a decode without alpha at two bytes per pixel. dontAnimate
     * skips any transition, so a reused view swaps its image at once.
     */
    private fun loadImage(context: Context, iv: ImageView, thumbLoadUrl: String, fullImageUrl: String) {
        val loadOptions = RequestOptions() // add transform type depending on need
            .placeholder(ColorDrawable(ContextCompat.getColor(context, R.color.lightGrey)))
            .error(ColorDrawable(ContextCompat.getColor(context, R.color.lightGrey)))
            .format(DecodeFormat.PREFER_RGB_565)

        Glide.with(context)
            .load(fullImageUrl)
            .dontAnimate()
            .apply(loadOptions)
            .into(iv)
    }

    /**
     * Listeners are set again on every bind so that they capture the current model. When the model
     * is null, the listeners do nothing. adapterPosition is read at tap time, so it gives the
     * item's position then, which can be NO_POSITION while the item is being removed.
     */
    private fun setupClickListener(displayItem: ChallengeModel?) {
        binding.root.setOnClickListener { displayItem?.let { callback.displayItemPressed(it, adapterPosition) } }
        binding.logoFrame.setOnClickListener { // when challenge logo is pressed
            if (profileClickable) {
                displayItem?.let { callback.profilePressed(it, adapterPosition) }
            }
        }
        // Forwards the parent challenge, not the card's own model, and only when one is set.
        // bindData shows this frame only for non-global cards whose parent has a creator picture.
        binding.imageViewBottomLogoFrame.setOnClickListener { // when challenge - parent challenge is pressed
            if (profileClickable) {
                displayItem?.let { displayItemOuter ->
                    displayItemOuter.parentChallenge?.let {
                        callback.connectedProfilePressed(it, adapterPosition)
                    }
                }
            }
        }
        // The bookmark tap goes to bookmarkCallback's displayItemPressed, so one listener
        // interface serves two roles, told apart by which instance was passed in.
        binding.imageViewBookmark.setOnClickListener { displayItem?.let { bookmarkCallback.displayItemPressed(it, adapterPosition) } }
        // Both notification icons report the same tap, and bindData keeps at most one of them
        // visible.
        binding.imgNotifications.setOnClickListener { displayItem?.let { notificationsCallback.notificationsIconPressed(it, adapterPosition) } }
        binding.imgNotificationsBlueBg.setOnClickListener { displayItem?.let { notificationsCallback.notificationsIconPressed(it, adapterPosition) } }
    }

    /**
     * With a null challenge, the views keep whatever the previous bind put in them, and only the
     * bookmark enabled state and the listeners change. isSimple selects the reduced layout and
     * showBookmark can hide the bookmark icon. bookmarkEnabled is applied after all branches, so
     * it holds in every case.
     */
    fun bindData(challenge: ChallengeModel?, isSimple: Boolean = false, showBookmark: Boolean = true, bookmarkEnabled: Boolean = true) {
        challenge?.let { displayItem: ChallengeModel ->
            binding.textViewTitle.text = displayItem.user?.fullName
            // The count and the target go into two adjacent views, which read as the pickups
            // label, the count, then "/" and the target.
            binding.textViewPickupCount.text = "${binding.textViewPickupCount.context.getString(R.string.pickups)} ${getFormattedNumberString(displayItem.litterCount)} "
            binding.textViewTotalPickupCount.text = "/${getFormattedNumberString(displayItem.litterQuantityTarget)}"
            binding.textViewDescription.text = displayItem.name
            binding.locationDescription.text = displayItem.locality
            // Hide Participation icon and text; visibility 8 == View.GONE
            binding.participateLogo.visibility = View.GONE
            binding.participationTotal.visibility = View.GONE
            binding.imageViewBottomLogoFrame.visibility = View.GONE

            binding.imageviewHeaderBackgroundBlackOverlay.visibility = View.GONE

            // Both date views are cleared first, so a reused card shows no old dates when
            // startDate is null. Otherwise both get the same string: the start date in "d MMM"
            // form, a dash, then the short expiry.
            binding.textViewDateRange.text = ""
            binding.textViewDateRangeTop.text = ""
            displayItem.startDate?.let {
                // startDate is converted with toLong before formatting, while expiresAt is passed
                // to getShortDateTime as it is.
                val dateRange = "${getDateFormatTime(it.toLong(), "d MMM")} - ${getShortDateTime(displayItem.expiresAt)}"
                binding.textViewDateRange.text = dateRange
                binding.textViewDateRangeTop.text = dateRange
            }

            displayItem.user?.profilePicture?.let { loadImage(binding.imageViewLogo.context, binding.imageViewLogo, it, it) }
            // Compares the creator id with the stored logged-in user id. A null user gives null,
            // which matches only if that lookup also returns null.
            val isLoggedInUser = displayItem.user?.id == getLoggedInUserIDFromDB()
            // The user's own challenges never show the bookmark, and the simple global branch
            // below hides it as well.
            binding.imageViewBookmark.visibility = if (isLoggedInUser || !showBookmark) View.GONE else View.VISIBLE
            // Each challenge type shows a notification icon only with its matching permission. The
            // simple layout uses the blue-background icon and the other layout the plain one, and
            // at most one of the two is visible.
            when {
                // The first branch whose type name and permission both match wins. A type without
                // its permission, or any other type, falls through to else and hides both icons.
                displayItem.type == ChallengeType.FEATURED.name && userHasPermission(PermissionType.NOTIFICATION_LIST_FEATURED_CHALLENGE) -> {
                    if (isSimple) {
                        binding.imgNotificationsBlueBg.visibility = View.VISIBLE
                        binding.imgNotifications.visibility = View.GONE
                    } else {
                        binding.imgNotifications.visibility = View.VISIBLE
                        binding.imgNotificationsBlueBg.visibility = View.GONE
                    }
                }
                displayItem.type == ChallengeType.LOCAL.name && userHasPermission(PermissionType.NOTIFICATION_LIST_LOCAL_CHALLENGE) -> {
                    if (isSimple) {
                        binding.imgNotificationsBlueBg.visibility = View.VISIBLE
                        binding.imgNotifications.visibility = View.GONE
                    } else {
                        binding.imgNotifications.visibility = View.VISIBLE
                        binding.imgNotificationsBlueBg.visibility = View.GONE
                    }
                }
                displayItem.type == ChallengeType.CONNECTED.name && userHasPermission(PermissionType.NOTIFICATION_LIST_CONNECTED_CHALLENGE) -> {
                    if (isSimple) {
                        binding.imgNotificationsBlueBg.visibility = View.VISIBLE
                        binding.imgNotifications.visibility = View.GONE
                    } else {
                        binding.imgNotifications.visibility = View.VISIBLE
                        binding.imgNotificationsBlueBg.visibility = View.GONE
                    }
                }
                else -> {
                    binding.imgNotifications.visibility = View.GONE
                    binding.imgNotificationsBlueBg.visibility = View.GONE
                }
            }
            // The distance is divided by 1000 and shown with one decimal inside the miles_away
            // string, so 2345 gives "2.3". String.format uses the default locale, so the decimal
            // separator may be a comma.
            binding.textViewDistance.text =
                binding.textViewDistance.context.getString(R.string.miles_away)
                    .format(
                        "%.1f".format(displayItem.distance.toDouble() / 1000.0)
                    )
            // Global cards show the banner header with pickup progress and no distance or location
            // row. isSimple then hides most of this again.
            if (displayItem.isGlobal) {
                binding.textViewTitle.textColor = ContextCompat.getColor(binding.textViewTitle.context, R.color.white)
                binding.textViewDateRangeTop.visibility = View.GONE
                binding.imageViewHeader.visibility = View.VISIBLE
                binding.textViewPickupCount.visibility = View.VISIBLE
                binding.textViewTotalPickupCount.visibility = View.VISIBLE
                binding.progressBar.visibility = View.VISIBLE
                binding.textViewDistance.visibility = View.GONE

                binding.locationLogo.visibility = View.GONE
                binding.locationDescription.visibility = View.GONE
                binding.imageviewHeaderBackgroundOverlay.visibility = View.GONE

                binding.completedView.visibility = View.GONE
                binding.textViewDateRange.visibility = View.VISIBLE
                binding.imageviewHeaderBackgroundBlackOverlay.visibility = View.VISIBLE

                // Glide gets the banner URL, or, when that is null or empty, the resource id that
                // getBannerBackgroundResource picks for the background colour.
                Glide.with(binding.imageViewHeader.context)
                    .load(
                        if (!displayItem.banner.isNullOrEmpty()) displayItem.banner else getBannerBackgroundResource(displayItem.backgroundColor)
                    )
                    .centerCrop()
                    .into(binding.imageViewHeader)

                binding.progressBar.progress = calculatePercentage(displayItem.litterCount, displayItem.litterQuantityTarget)
                // The simple global card makes the header INVISIBLE rather than GONE, so it still
                // takes up its space. The title switches to black while no header image is visible
                // behind it.
                if (isSimple) {
                    binding.textViewTitle.textColor = ContextCompat.getColor(binding.textViewTitle.context, R.color.black)
                    binding.imageViewHeader.visibility = View.INVISIBLE
                    binding.imageViewBookmark.visibility = View.GONE
                    binding.textViewDateRangeTop.visibility = View.GONE
                    binding.textViewPickupCount.visibility = View.GONE
                    binding.textViewTotalPickupCount.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.textViewDateRange.visibility = View.VISIBLE
                    binding.textViewDistance.visibility = View.GONE

                    binding.locationLogo.visibility = View.GONE

                    binding.locationDescription.visibility = View.GONE
                    binding.imageViewBottomLogoFrame.visibility = View.GONE

                    binding.imageviewHeaderBackgroundBlackOverlay.visibility = View.GONE
                }
            } else {
                // Non-global cards restore the layout's own title colour, because a reused holder
                // may still carry the white or black set for a global card.
                binding.imageViewHeader.visibility = View.VISIBLE
                binding.textViewTitle.setTextColor(layoutTitleColors)
                binding.textViewPickupCount.visibility = View.GONE
                binding.textViewTotalPickupCount.visibility = View.GONE
                binding.progressBar.visibility = View.GONE

                binding.textViewDistance.visibility = View.VISIBLE
                binding.completedView.visibility = View.GONE

                // The location row shows only when locality is non-null and non-empty.
                if (!TextUtils.isEmpty(displayItem.locality) && displayItem.locality?.isNotEmpty() == true) {
                    binding.locationLogo.visibility = View.VISIBLE
                    binding.locationDescription.visibility = View.VISIBLE
                } else {
                    binding.locationLogo.visibility = View.GONE
                    binding.locationDescription.visibility = View.GONE
                }

                // The parent logo frame was set to GONE near the top of the bind, so it reappears
                // only here, when the parent has a picture.
                if (displayItem.parentChallenge != null &&
                    !TextUtils.isEmpty(displayItem.parentChallenge?.creatorProfilePicture)
                ) {
                    binding.imageViewBottomLogoFrame.visibility = View.VISIBLE
                    displayItem.parentChallenge?.creatorProfilePicture?.let {
                        loadImage(binding.imageViewBottomLogo.context, binding.imageViewBottomLogo, it, it)
                    }
                }

                // For non-global challenges we will load the color of the challenges
                binding.imageviewHeaderBackgroundOverlay.visibility = View.VISIBLE
                // A colour overlay chosen from the challenge's background colour is placed over
                // the header.
                binding.imageviewHeaderBackgroundOverlay.background =
                    binding.imageviewHeaderBackgroundOverlay.context.getDrawable(
                        getBannerBackgroundResource(displayItem.backgroundColor)
                    )
                // With a location, the header shows a map image built from the lat and lng.
                // Without one, Glide's clear drops any request and any image left over from a
                // previous bind.
                displayItem.location?.let {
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

            // The filled or outline bookmark drawable is loaded for every card, even when the icon
            // is hidden.
            Glide.with(binding.imageViewBookmark.context)
                .load(if (displayItem.isBookmark) (R.drawable.ic_bookmark_blue_filled) else R.drawable.ic_bookmark)
                .into(binding.imageViewBookmark)

            // Each branch clones the current constraints, replaces the description's top link and
            // writes the result back. Running this on every bind keeps a reused card from holding
            // the other mode's anchor. Simple cards hang the description under the logo; others
            // hang it under the progress bar with spacing_large.
            if (isSimple) {
                ConstraintSet().apply {
                    clone(binding.constraintContainer)
                    connect(R.id.textView_description, ConstraintSet.TOP, R.id.logoFrame, ConstraintSet.BOTTOM, 0)
                    applyTo(binding.constraintContainer)
                }
            } else {
                ConstraintSet().apply {
                    clone(binding.constraintContainer)
                    // The spacing is read from the application's resources and truncated to whole
                    // pixels.
                    connect(R.id.textView_description, ConstraintSet.TOP, R.id.progressBar, ConstraintSet.BOTTOM, GarvoviaApp.getInstance().resources.getDimension(R.dimen.spacing_large).toInt())
                    applyTo(binding.constraintContainer)
                }
            }

            // Completion needs the count to strictly exceed the target, so 100 of 100 keeps the
            // progress bar and 101 of 100 shows completedView. This check runs after the branches
            // above, so it overrides their progress and location choices, and it shows
            // completedView in simple mode too. The location views become INVISIBLE, so they keep
            // their layout space.
            if (displayItem.litterCount > displayItem.litterQuantityTarget) {
                binding.completedView.visibility = View.VISIBLE
                binding.overall.text = binding.overall.context.getString(R.string.overall_pickup, getFormattedNumberString(displayItem.litterCount))
                binding.textViewPickupCount.visibility = View.GONE
                binding.textViewTotalPickupCount.visibility = View.GONE
                binding.progressBar.visibility = View.GONE

                binding.locationLogo.visibility = View.INVISIBLE
                binding.locationDescription.visibility = View.INVISIBLE

                // The member count appears only outside simple mode, through the participated
                // string.
                if (isSimple) {
                    binding.participateLogo.visibility = View.GONE
                    binding.participationTotal.visibility = View.GONE
                } else {
                    binding.participateLogo.visibility = View.VISIBLE
                    binding.participationTotal.visibility = View.VISIBLE
                    binding.participationTotal.text = binding.participationTotal.context.getString(R.string.participated, getFormattedNumberString(displayItem.memberCount))
                }
            }

            // Uses the same test as above. Completed cards place the title and bookmark below
            // completedView, while others pin both to the header's top edge.
            if (displayItem.litterCount > displayItem.litterQuantityTarget) {
                ConstraintSet().apply {
                    clone(binding.constraintContainer)
                    connect(R.id.textView_title, ConstraintSet.TOP, R.id.completedView, ConstraintSet.BOTTOM, 0)
                    connect(R.id.imageView_bookmark, ConstraintSet.TOP, R.id.completedView, ConstraintSet.BOTTOM, 0)
                    applyTo(binding.constraintContainer)
                }
            } else {
                ConstraintSet().apply {
                    clone(binding.constraintContainer)
                    connect(R.id.textView_title, ConstraintSet.TOP, R.id.imageView_header, ConstraintSet.TOP, 0)
                    connect(R.id.imageView_bookmark, ConstraintSet.TOP, R.id.imageView_header, ConstraintSet.TOP, 0)
                    applyTo(binding.constraintContainer)
                }
            }
        }

        // This is set outside the null check, so it applies even when no model is bound.
        binding.imageViewBookmark.isEnabled = bookmarkEnabled
        setupClickListener(challenge)
    }

    override fun onSuccess(dataSource: String) {
    }

    override fun onFailure(message: String?) {
    }
}
