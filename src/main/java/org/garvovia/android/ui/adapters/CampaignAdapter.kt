/*
 * Shows campaigns in a ListAdapter whose list updates are diffed by CampaignAdapterDiffUtil. Each
 * item's flags pick one of three row kinds: a loader row, an invisible placeholder row or a normal
 * campaign row. Only campaign rows are bound with data and click handlers. Those handlers forward
 * selection, profile and row taps to a CampaignAdapterListener, passing the item captured at bind
 * time. isSelectable is fixed at construction and shows or hides the selection checkbox on every
 * campaign row.
 */
package org.garvovia.android.ui.adapters

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.CampaignResponse
import org.garvovia.android.databinding.CampaignInvisibleListItemBinding
import org.garvovia.android.databinding.CampaignListItemBinding
import org.garvovia.android.utils.getDateFormatTime
import org.garvovia.android.utils.getShortDateTime

class CampaignAdapter(
    private val isSelectable: Boolean = true,
    val campaignAdapterListener: CampaignAdapterListener
) :
    ListAdapter<CampaignResponse, RecyclerView.ViewHolder>(CampaignAdapterDiffUtil()) {
    /**
     * These view-type ids only need to differ from one another. onCreateViewHolder maps them back
     * to holder classes.
     */
    private var ITEM_VIEW_TYPE_DATA = 100
    private var ITEM_VIEW_TYPE_LOADER = 101
    private var ITEM_VIEW_TYPE_INVISIBLE = 102

    /**
     * The loader flag is checked first, so an item flagged as both loader and invisible becomes a
     * loader row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isLoader) ITEM_VIEW_TYPE_LOADER
        else if (getItem(position).isInvisibleItem) ITEM_VIEW_TYPE_INVISIBLE
        else ITEM_VIEW_TYPE_DATA
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Loader and invisible rows get no binding and no click handlers.
        if (holder is CampaignViewHolder) {
            holder.bind(isSelectable, item)
            // Each bind replaces the earlier handlers. A recycled view therefore always reports
            // the item it currently shows.
            holder.binding.cbSelection.setOnClickListener {
                campaignAdapterListener.onCampaignSelection(item)
            }
            holder.binding.imgUser.setOnClickListener {
                campaignAdapterListener.onProfileClick(item.user)
            }
            holder.itemView.setOnClickListener {
                campaignAdapterListener.onCampaignClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An unrecognised view type falls back to a normal campaign row.
        return if (viewType == ITEM_VIEW_TYPE_DATA) CampaignViewHolder.from(parent)
        else if (viewType == ITEM_VIEW_TYPE_LOADER) LeaderBoardProgressHolder.from(parent)
        else if (viewType == ITEM_VIEW_TYPE_INVISIBLE) CampaignInvisibleViewHolder.from(parent)
        else CampaignViewHolder.from(parent)
    }

    class CampaignViewHolder(val binding: CampaignListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The same light grey drawable is used while loading and on failure, so the avatar slot is
         * never left blank.
         */
        private fun loadImage(imageView: ImageView, profilePictureUrl: String) {
            val options = RequestOptions()
                .placeholder(
                    ColorDrawable(
                        ContextCompat.getColor(
                            GarvoviaApp.getInstance(),
                            R.color.lightGrey
                        )
                    )
                )
                .error(
                    ColorDrawable(
                        ContextCompat.getColor(
                            GarvoviaApp.getInstance(),
                            R.color.lightGrey
                        )
                    )
                )

            Glide.with(imageView.context).load(profilePictureUrl).apply(options)
                .into(imageView)
        }

        /**
         * Every field is set on each bind, because the view may be recycled from another campaign.
         */
        fun bind(isSelectable: Boolean = true, campaign: CampaignResponse) {
            if (isSelectable)
                binding.cbSelection.visibility = View.VISIBLE
            else
                binding.cbSelection.visibility = View.INVISIBLE
            binding.txtUsername.text = campaign.user?.fullname
            // A missing user or picture becomes an empty string, so loadImage always gets a
            // non-null value.
            loadImage(binding.imgUser, campaign.user?.profilePicture ?: "")
            binding.txtDesc.text = campaign.name
            binding.cbSelection.isChecked = campaign.isSelected
            // The date is cleared first so that a campaign without a start date does not keep a
            // recycled row's old date.
            binding.txtDate.text = ""
                // startDate is formatted as "d MMM". When expiresAt is present, the text becomes
                // the start date, a dash and getShortDateTime(expiresAt). Otherwise only the start
                // date is shown.
                campaign.startDate?.let { startDate ->
                    val startDateStr = getDateFormatTime(startDate.toLong(), "d MMM")
                    val endDateStr = campaign.expiresAt?.let {
                        "$startDateStr - ${getShortDateTime(it)}"
                    } ?: startDateStr
                    binding.txtDate.text = endDateStr
                }
        }


        companion object {

            fun from(parent: ViewGroup): CampaignViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = CampaignListItemBinding.inflate(layoutInflater, parent, false)

                return CampaignViewHolder(binding)
            }
        }
    }

    /**
     * Backs rows for items flagged isInvisibleItem. It only inflates its layout and binds no data.
     */
    class CampaignInvisibleViewHolder(val binding: CampaignInvisibleListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {

            fun from(parent: ViewGroup): CampaignInvisibleViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = CampaignInvisibleListItemBinding.inflate(layoutInflater, parent, false)

                return CampaignInvisibleViewHolder(binding)
            }
        }
    }


}
