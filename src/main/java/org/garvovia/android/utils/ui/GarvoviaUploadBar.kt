/*
 * A card that shows the status of a photo-upload batch in one of four states. changeState stores
 * the state and runs the matching handler, which shows or hides the in-progress and completion
 * view groups, sets the status text and may notify the listener. The count, image-path and S3-flag
 * setters only store values, which take effect the next time the in-progress state is applied.
 * Only setImageProgressIndicator and setErrorMessage change the views at once. Building the view
 * applies the default IN_PROGRESS state, so the first pass runs before any setter has been called.
 */
package org.garvovia.android.utils.ui

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import org.garvovia.android.R
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.LayoutUploadBarBinding
import org.garvovia.android.utils.CustomTypefaceSpan
import org.garvovia.android.utils.calculateReverseProgressUpdate
import org.garvovia.android.utils.userHasPermission

/**
 * init calls member functions that use this before construction has finished.
 */
@Suppress("LeakingThis")
class GarvoviaUploadBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {
    /**
     * Assigned in setupLayout during init, so every later call can use it.
     */
    private lateinit var binding: LayoutUploadBarBinding
    /**
     * Raw progress value that updateImageProgress converts before passing it to the progress ring.
     */
    private var currentImageProgress = 0
    lateinit var inflater: LayoutInflater
    private var uploadListener: StateClickListener? = null
    /**
     * Starts as IN_PROGRESS, so setupLayout applies that state when the view is created; only
     * changeState can change it.
     */
    var currentState = States.IN_PROGRESS
        private set
    /**
     * -1 means not set yet; the in-progress text is written only once both counts are not -1.
     */
    private var maxCount = -1
    private var currentCount = -1
    /**
     * Loaded into the photo view each time the in-progress state is applied.
     */
    private var currentImagePath = ""
    /**
     * Chooses the in-progress label and whether the gallery link is shown.
     */
    private var isS3UploadingInProgress = true

    /**
     * Card styling runs first; setupLayout creates the binding that the state handlers need.
     */
    init {
        setupCardAppearance()
        setupLayout()
    }

    /**
     * ERROR and PAUSED reset the progress ring to 100 before their handler runs; COMPLETION hides
     * the ring altogether.
     */
    private fun changeAppearanceAccordingToState(state: States) {
        when (state) {
            States.IN_PROGRESS -> {
                handleInProgressState()
            }
            States.ERROR -> {
                resetImageProgressIndicator()
                handleErrorState()
            }
            States.COMPLETION -> handleCompletionState()
            States.PAUSED -> {
                resetImageProgressIndicator()
                handlePausedState()
            }
        }
        invalidate()
    }

    /**
     * Builds "label count", for example the uploading label followed by "3/10", with the label in
     * normal grey and the count in bold black.
     */
    private fun generatePlaceHolderTextForInProgressState(): Spannable {
        val typefaceNormal = Typeface.create(
            ResourcesCompat.getFont(
                context, R.font.proxima_nova_semibold
            ), Typeface.NORMAL
        )
        val typefaceBold = Typeface.create(
            ResourcesCompat.getFont(
                context, R.font.proxima_nova_semibold
            ), Typeface.BOLD
        )
        val placeHolderTextExtensionTyping: String

        // Runs after toggleInProgressView has shown the gallery link, so it overrides that
        // visibility: shown while uploading, hidden while processing.
        if (isS3UploadingInProgress) {
            binding.tvCheckoutGallery?.visibility = View.VISIBLE
            placeHolderTextExtensionTyping = resources.getString(R.string.uploading_photos)
        } else {
            binding.tvCheckoutGallery?.visibility = View.GONE
            placeHolderTextExtensionTyping = resources.getString(R.string.processing_litter)
        }
        val placeHolderTextExtensionCount = "${currentCount}/${maxCount}"

        val placeHolderString = "$placeHolderTextExtensionTyping $placeHolderTextExtensionCount"
        val spannable = SpannableStringBuilder(placeHolderString)

        spannable.setSpan(
            CustomTypefaceSpan(typefaceNormal),
            0, placeHolderTextExtensionTyping.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // The count spans start one past the label so that they skip the separating space.
        spannable.setSpan(
            CustomTypefaceSpan(typefaceBold),
            placeHolderTextExtensionTyping.length + 1, spannable.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.medium_grey)
            ),
            0, placeHolderTextExtensionTyping.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.black)
            ),
            placeHolderTextExtensionTyping.length + 1, spannable.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return spannable
    }

    /**
     * When maxCount is 5, the plural text is formatted with "5"; a maxCount of 1, 0 or -1 falls
     * through to the single-photo text.
     */
    private fun handleCompletionState() {
        toggleInProgressView(false)
        toggleCompletionView(true)
        uploadListener?.onCompletion()
        binding.tvCompletionUploadText.text = if (maxCount > 1)
            resources.getString(R.string.photos_uploaded).format(maxCount.toString())
        else
            resources.getString(R.string.single_photo_uploaded)
    }

    /**
     * Reuses the in-progress layout with the retry link in place of the gallery link, and reports
     * onInProgress to the listener. setErrorMessage can replace the failure text afterwards.
     */
    private fun handleErrorState() {
        toggleInProgressView(true, true)
        toggleCompletionView(false)
        uploadListener?.onInProgress()
        binding.tvUploadText.text = resources.getString(R.string.photo_upload_failed)
    }

    private fun handleInProgressState() {
        toggleInProgressView(true)
        toggleCompletionView(false)
        uploadListener?.onInProgress()
        // If either count is still unset, tvUploadText keeps whatever text it already had.
        if (currentCount != -1 && maxCount != -1) {
            binding.tvUploadText.text = generatePlaceHolderTextForInProgressState()
        }
        binding.imgLiterPhoto.visibility = View.VISIBLE
        loadCurrentImage()
        // Sets the ring to 100, the same value resetImageProgressIndicator uses.
        loadProgressLoader()
    }

    /**
     * Unlike the other states, this one sends no listener callback.
     */
    private fun handlePausedState() {
        toggleInProgressView(true)
        toggleCompletionView(false)
        binding.tvUploadText.text = resources.getString(R.string.photo_upload_paused)
    }

    private fun loadCurrentImage() {
        val requestOptions = RequestOptions()
        // Loads the current image path into the photo view with a circle crop.
        Glide.with(this)
            .load(currentImagePath)
            .apply(requestOptions)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.imgLiterPhoto)
    }

    private fun loadProgressLoader() {
        binding.progressLayout.setProgress(100)
    }

    private fun setupCardAppearance() {
        radius = (resources.getDimension(R.dimen.button_corner_radius))
        setRippleColorResource(android.R.color.transparent)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
        // Elevation is applied both as card elevation and as view elevation.
        cardElevation = (resources.getDimensionPixelSize(R.dimen.upload_card_elevation).toFloat())
        elevation = (resources.getDimensionPixelSize(R.dimen.upload_card_elevation).toFloat())
    }

    /**
     * Each tap is forwarded to the listener if one is set; taps before setStateClickListener do
     * nothing.
     */
    private fun setupClickListener() {
        binding.tvCheckoutGallery.setOnClickListener { uploadListener?.onCheckItOutPressed() }
        binding.tvAddTag.setOnClickListener { uploadListener?.onAddTagPressed() }
        binding.imgCompletionTick.setOnClickListener { uploadListener?.onTickPressed() }
        binding.imgCompletionCross.setOnClickListener { uploadListener?.onCrossPressed() }
        binding.tvRetryAgain.setOnClickListener { uploadListener?.onRetryPress() }
    }

    private fun setupLayout() {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent and then added with addView, so the root gets the card's
        // default layout params.
        binding = LayoutUploadBarBinding.inflate(
            inflater,
            null,
            false
        )
        addView(binding.root)
        setupClickListener()
        // Click handlers are wired before the first state is applied. No listener exists yet, so
        // the initial callback goes nowhere.
        changeState(currentState)
    }

    private fun toggleCompletionView(shouldShow: Boolean) {
        if (shouldShow) {
            binding.tvCompletionUploadText.visibility = View.VISIBLE
            // The add-tag link is shown only when userHasPermission returns true for these
            // permission types.
            if (userHasPermission(
                    PermissionType.VIEW_MULTIPLE_LITTER,
                    PermissionType.VIEW_SINGLE_LITTER
                )
            ) {
                binding.tvAddTag.visibility = View.VISIBLE
            } else {
                binding.tvAddTag.visibility = View.GONE
            }
            binding.imgCompletionCross.visibility = View.VISIBLE
            binding.imgCompletionTick.visibility = View.VISIBLE
        } else {
            binding.tvCompletionUploadText.visibility = View.GONE
            binding.tvAddTag.visibility = View.GONE
            binding.imgCompletionCross.visibility = View.GONE
            binding.imgCompletionTick.visibility = View.GONE
        }
    }

    /**
     * showRetryOption swaps the gallery link for the retry link; hiding also hides both links.
     */
    private fun toggleInProgressView(shouldShow: Boolean, showRetryOption: Boolean = false) {
        if (shouldShow) {
            binding.tvUploadText.visibility = View.VISIBLE
            binding.imgLiterPhoto.visibility = View.VISIBLE
            binding.progressLayout.visibility = View.VISIBLE
            binding.tvCheckoutGallery.visibility = View.VISIBLE
            binding.tvRetryAgain.visibility = View.GONE
            if (showRetryOption) {
                binding.tvCheckoutGallery.visibility = View.GONE
                binding.tvRetryAgain.visibility = View.VISIBLE
            }
        } else {
            binding.tvUploadText.visibility = View.GONE
            binding.progressLayout.visibility = View.GONE
            binding.imgLiterPhoto.visibility = View.GONE
            binding.tvCheckoutGallery.visibility = View.GONE
            binding.tvRetryAgain.visibility = View.GONE
        }
    }

    /**
     * The ring receives the value returned by calculateReverseProgressUpdate, not the raw progress
     * count.
     */
    private fun updateImageProgress() {
        val reverseProgress = calculateReverseProgressUpdate(currentImageProgress)
        binding.progressLayout.setProgress(reverseProgress)
    }

    /**
     * Public entry point. Calling it again with the same state reapplies the views and fires the
     * listener callback again.
     */
    fun changeState(state: States) {
        this.currentState = state
        changeAppearanceAccordingToState(state)
    }

    /**
     * Public so that callers can reset the ring without changing the state.
     */
    fun resetImageProgressIndicator() {
        binding.progressLayout.setProgress(100)
    }

    /**
     * Only stored; it is shown on the next changeState(IN_PROGRESS).
     */
    fun setCurrentCount(count: Int) {
        currentCount = count
    }

    fun setCurrentImagePath(currentImagePath: String) {
        this.currentImagePath = currentImagePath
    }

    /**
     * Writes the text straight away without changing the state; the next state change overwrites
     * it.
     */
    fun setErrorMessage(message: String) {
        binding.tvUploadText.text = message
    }

    /**
     * Applied at once, unlike the count and path setters.
     */
    fun setImageProgressIndicator(progressCount: Int) {
        this.currentImageProgress = progressCount
        updateImageProgress()
    }

    /**
     * Read only when the in-progress text is built.
     */
    fun setIsS3UploadingInProgress(bool: Boolean) {
        this.isS3UploadingInProgress = bool
    }

    fun setMaxCount(count: Int) {
        maxCount = count
    }

    fun setStateClickListener(listener: StateClickListener) {
        this.uploadListener = listener
    }

    /**
     * value is not read inside this class.
     */
    enum class States(val value: Int) {
        IN_PROGRESS(1), ERROR(2), COMPLETION(3), PAUSED(4)
    }

    /**
     * onInProgress fires for both the IN_PROGRESS and ERROR states; onCompletion fires only for
     * COMPLETION.
     */
    interface StateClickListener {
        fun onRetryPress()
        fun onAddTagPressed()
        fun onCheckItOutPressed()
        fun onCompletion()
        fun onCrossPressed()
        fun onInProgress()
        fun onTickPressed()
    }
}
