/*
 * Binds one leaderboard row into the inflated row layout, for either a person or a country, and
 * styles it by its place in the list. Both bindData overloads fill in the name and the uppercased
 * litter count. They then pass adapterPosition to the ranking styler, so the first three rows get
 * tinted card and stripe colours and later rows get a plain look. Person rows load a profile
 * picture URL and get click listeners that send the item and its position to the leaderboard
 * callback. Country rows look up a flag drawable by country code and load it cropped to a circle.
 */
package org.garvovia.android.ui.adapters

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.Locale
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.Contributors
import org.garvovia.android.data.model.CountriesResponse
import org.garvovia.android.databinding.LayoutContributorRowItemBinding
import org.garvovia.android.glide.ImageRequestListener
import org.garvovia.android.interfaces.LeaderBoardItemClickListener
import org.garvovia.android.utils.countryFlags

class TopContributorItemHolders(
    private val binding: LayoutContributorRowItemBinding,
    private val callback: LeaderBoardItemClickListener
) : RecyclerView.ViewHolder(binding.root), ImageRequestListener.Callback {

    /**
     * Ranking is zero-based, so position 0 is shown as "1". Positions 0, 1 and 2 get white text, a
     * tinted card background and a visible stripe in a matching colour. Any other position resets
     * these to grey text, a white card and a hidden stripe.
     */
    private fun changeVisualDisplayAsPerRanking(ranking: Int) {
        // Padding and elevation are cleared on every bind, so the card stays flat whatever tint is
        // applied below.
        binding.cardViewContainerRanking.setUseCompatPadding(false)
        binding.cardViewContainerRanking.cardElevation = 0f
        binding.tvContributorRank?.text = (ranking + 1).toString()
        when (ranking) {
            0 -> {
                binding.tvContributorRank?.setTextColor(
                    ContextCompat.getColorStateList(
                        GarvoviaApp.instance,
                        R.color.white
                    )
                )
                binding.cardViewContainerRanking.backgroundTintList =
                    ContextCompat.getColorStateList(
                        GarvoviaApp.instance,
                        R.color.saffron_alpha
                    )
                binding.imgRankingStripe.visibility = View.VISIBLE
                binding.imgRankingStripe.imageTintList = ContextCompat.getColorStateList(
                    GarvoviaApp.instance,
                    R.color.saffron
                );
            }
            1 -> {
                binding.tvContributorRank?.setTextColor(
                    ContextCompat.getColorStateList(
                        GarvoviaApp.instance,
                        R.color.white
                    )
                )
                binding.cardViewContainerRanking.backgroundTintList =
                    ContextCompat.getColorStateList(
                        GarvoviaApp.instance,
                        R.color.pinkish_grey_alpha
                    )
                binding.imgRankingStripe.visibility = View.VISIBLE
                binding.imgRankingStripe.imageTintList = ContextCompat.getColorStateList(
                    GarvoviaApp.instance,
                    R.color.pinkish_grey
                );
            }
            2 -> {
                binding.tvContributorRank?.setTextColor(
                    ContextCompat.getColorStateList(
                        GarvoviaApp.instance,
                        R.color.white
                    )
                )
                binding.cardViewContainerRanking.backgroundTintList =
                    ContextCompat.getColorStateList(
                        GarvoviaApp.instance,
                        R.color.dull_orange_alpha
                    )
                binding.imgRankingStripe.visibility = View.VISIBLE
                binding.imgRankingStripe.imageTintList = ContextCompat.getColorStateList(
                    GarvoviaApp.instance,
                    R.color.dull_orange
                )
            }
            else -> {
                binding.tvContributorRank?.setTextColor(
                    ContextCompat.getColorStateList(
                        GarvoviaApp.instance,
                        R.color.medium_grey
                    )
                )
                // Holders are reused, so a row that was styled as a top three rank must have its
                // stripe hidden and its tint reset here. INVISIBLE keeps the stripe's space in the
                // layout.
                binding.imgRankingStripe.visibility = View.INVISIBLE
                binding.cardViewContainerRanking.backgroundTintList =
                    ContextCompat.getColorStateList(
                        GarvoviaApp.instance,
                        R.color.white
                    )
            }
        }
    }

    /**
     * Digits are grouped with the default locale's separator, so 12345 becomes "12,345" in an
     * English locale. The plural string is chosen only when the count is above 1, so counts of 0
     * and 1 both use the singular form. The result is uppercased.
     */
    private fun formattedLitterPieces(litterCount: Int): String {
        val formattedLettersTitle = String.format("%,d", litterCount)
        return if (litterCount > 1) {
            GarvoviaApp.instance.getString(R.string.pieces, formattedLettersTitle).uppercase(Locale.getDefault())
        } else {
            GarvoviaApp.instance.getString(R.string.piece, formattedLettersTitle).uppercase(Locale.getDefault())
        }


    }

    // imgResId of -1 loads the picture URL, otherwise the drawable resource is loaded and cropped to a circle
    private fun loadImage(context: Context, profilePictureUrl: String?, imgResId: Int =-1) {
        // The same light grey colour is shown while the image loads and also when the load fails.
        val options =
            RequestOptions().placeholder(
                ColorDrawable(
                    ContextCompat.getColor(
                        GarvoviaApp.instance,
                        R.color.lightGrey
                    )
                )
            )
                .error(
                    ColorDrawable(
                        ContextCompat.getColor(
                            GarvoviaApp.instance,
                            R.color.lightGrey
                        )
                    )
                )
        if(imgResId == -1){
            Glide.with(context)
                .load(profilePictureUrl)
                .apply(options)
                .into(binding.imgUserPhoto)
        }else{
            Glide.with(context)
                .load(imgResId)
                .apply(options).apply(RequestOptions.circleCropTransform())
                .into(binding.imgUserPhoto)
        }

    }

    private fun setupClickListener(contributor: Contributors?) {
        // adapterPosition is read when the click happens, not at bind time, so it reflects the
        // row's current place. A null contributor leaves listeners that do nothing.
        binding.root.setOnClickListener {
            contributor?.let { it1 -> callback.displayItemPressed(it1, this.adapterPosition) };
        }
        binding.imgUserPhoto.setOnClickListener {
            contributor?.let { it1 -> callback.profilePressed(it1, this.adapterPosition) };
        }
    }

    /**
     * A null contributor skips the text, ranking and image steps but still replaces the click
     * listeners, so listeners left over from a reused row do nothing.
     */
    fun bindData(contributor: Contributors?) {
        if(contributor != null) {
            binding.tvContributorRank?.visibility = View.VISIBLE
            binding.tvLitterPieces?.text= formattedLitterPieces(contributor.litters)
            binding.tvName.text = contributor.fullName
            // The rank is taken from the holder's position, not from the contributor data, so the
            // list must already be in ranking order.
            changeVisualDisplayAsPerRanking(this.adapterPosition)
        }
        setupClickListener(contributor)
        if(contributor != null){
            loadImage(binding.imgUserPhoto.context, contributor.profilePicture)
        }

    }
    /**
     * Country rows go through the same text and ranking steps as person rows. No click listeners
     * are set here, and the picture is a flag drawable instead of a URL.
     */
    fun bindData(country: CountriesResponse?) {
        if(country != null) {
            binding.tvContributorRank?.visibility = View.VISIBLE
            binding.tvLitterPieces?.text= formattedLitterPieces(country.litters)
            binding.tvName.text = country.country
            changeVisualDisplayAsPerRanking(this.adapterPosition)
        }
        if(country != null){

            // The country code is lowercased before matching, so "DE" finds an entry stored as
            // "de". The first matching entry wins.
            val resourceId = countryFlags.firstOrNull {
                it.countryCode == country.countryCode?.lowercase(Locale.getDefault())
            }?.resId
            // When no flag matches, -1 sends loadImage down its URL branch instead of the resource
            // branch.
            loadImage(binding.imgUserPhoto.context, "", imgResId = resourceId ?: -1)
        }

    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            callback: LeaderBoardItemClickListener
        ): TopContributorItemHolders {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            val binding = LayoutContributorRowItemBinding.inflate(inflater, parent, false)
            return TopContributorItemHolders(binding, callback)
        }

    }

    override fun onFailure(message: String?) {
    }

    override fun onSuccess(dataSource: String) {
    }
}
