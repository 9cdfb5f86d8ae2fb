/*
 * Shows a white rounded card reporting how many photos are still in progress, with a refresh
 * action. Construction styles the card, then inflates the layout and wires the refresh text.
 * Callers register a listener with setClickListener and push counts through setCurrentCount, which
 * picks the message shown.
 */
package org.garvovia.android.utils.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import org.garvovia.android.R
import org.garvovia.android.databinding.LayoutUnderprocessBarBinding

class GarvoviaUnderprocessBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        MaterialCardView(context, attrs, defStyleAttr) {

    lateinit var inflater: LayoutInflater
    private lateinit var binding: LayoutUnderprocessBarBinding
    private var listener: GarvoviaUnderprocessBarClickListener? = null
    private var underprocessCount: Long = 0L

    /**
     * The layout is inflated here, so binding exists before any public method can be called.
     */
    init {
        setupCardAppearance()
        setupLayout()
    }

    private fun setupCardAppearance() {
        radius = resources.getDimension(R.dimen.button_corner_radius)
        setRippleColorResource(android.R.color.transparent)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
        cardElevation = resources.getDimensionPixelSize(R.dimen.upload_card_elevation).toFloat()
        elevation = resources.getDimensionPixelSize(R.dimen.upload_card_elevation).toFloat()
    }

    private fun setupClickListener() {
        // Taps before setClickListener is called find a null listener and do nothing.
        binding.txtRefresh?.setOnClickListener {
            listener?.onRefresh()
        }
    }

    private fun setupLayout() {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = LayoutUnderprocessBarBinding.inflate(inflater, null, false)
        addView(binding.root)
        setupClickListener()
    }

    fun setClickListener(listener: GarvoviaUnderprocessBarClickListener) {
        this.listener = listener
    }

    fun setCurrentCount(count: Long) {
        underprocessCount = count
        val barResources = this@GarvoviaUnderprocessBar.resources
        binding.txtInfo?.apply {
            // Example: 1 gives the singular text, 5 gives the plural text with "5", and 0 or any
            // negative count gives the refresh prompt.
            when (underprocessCount) {
                1L -> barResources.getString(R.string.single_photo_inprogress)
                in 1..Long.MAX_VALUE -> {
                    barResources.getString(R.string.photos_inprogress).format(underprocessCount.toString())
                }
                else -> {
                    barResources.getString(R.string.refresh_gallery)
                }
            }.also { text = it }
        }
    }

}
