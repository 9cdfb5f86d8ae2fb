/*
 * Shows notifications in a RecyclerView that has two row kinds, chosen from each model's isLoader
 * flag. Data rows show the title, message, a relative time and a circular avatar loaded with
 * Glide. A tap on a data row sends its model to NotificationItemClick. ListAdapter uses
 * NotificationDiffUtil to compare submitted lists. Any model marked as a loader gets a
 * LeaderBoardProgressHolder row, and nothing is bound to it.
 */
package org.garvovia.android.ui.adapters

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.Date
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.NotificationModel
import org.garvovia.android.databinding.ListItemNotificationBinding
import org.garvovia.android.utils.getTimeAgo

class NotificationAdapter(val notificationItemClick: NotificationItemClick) :
    ListAdapter<NotificationModel, RecyclerView.ViewHolder>(NotificationDiffUtil()) {

    /**
     * When true, getItemCount reports one more row than currentList holds.
     */
    private var showLoading = false
    private var ITEM_VIEW_TYPE_DATA = 1
    private var ITEM_VIEW_TYPE_LOADER = 2

    override fun getItemCount(): Int {
        val additionalViewTypeCount = if (showLoading) 1 else 0
        return currentList.size + additionalViewTypeCount
    }

    /**
     * The row kind comes from the item itself, so loader rows are entries inside the submitted
     * list.
     */
    override fun getItemViewType(position: Int): Int {
        val notificationModel = getItem(position)
        return if (notificationModel.isLoader) {
            ITEM_VIEW_TYPE_LOADER
        } else {
            ITEM_VIEW_TYPE_DATA
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only data holders receive a model. Other holders are left as they were created.
        when (holder) {
            is NotificationItemViewHolder -> {
                val item = getItem(position)
                holder.bind(item)
            }
            is LeaderBoardProgressHolder -> {
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than ITEM_VIEW_TYPE_DATA gets a LeaderBoardProgressHolder.
        return if (viewType == ITEM_VIEW_TYPE_DATA) {
            NotificationItemViewHolder.from(parent, notificationItemClick)
        } else {
            LeaderBoardProgressHolder.from(parent)
        }
    }


    class NotificationItemViewHolder(
        val binding: ListItemNotificationBinding,
        val notificationItemClick: NotificationItemClick
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun loadImage(imageView: ImageView, notificationImg: String) {
            // Placeholder and error both use the lightGrey color, resolved through
            // GarvoviaApp.instance. A failed load therefore looks like one still loading.
            // circleCrop crops the avatar into a circle.
            val option = RequestOptions()
                .placeholder(ColorDrawable(ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)))
                .error(ColorDrawable(ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)))
                .circleCrop()

            // Glide ties the request to the image view's context, and into() replaces any earlier
            // request on the same view.
            Glide.with(imageView.context)
                .load(notificationImg)
                .apply(option)
                .into(imageView)
        }

        fun bind(notification: NotificationModel) {

            binding.tvNotificationTitle.text = notification.title
            binding.tvNotificationMsg.text = notification.message
            // createdAt is read as milliseconds since the epoch, as Date(Long) expects. When it is
            // null, tvTimeAgo is cleared.
            binding.tvTimeAgo.text = notification.createdAt?.let {
                Date(it.toLong()).getTimeAgo(itemView.context)
            } ?: ""

            // With no image, any pending load is cleared and imgViewUser is emptied.
            notification.image?.let { loadImage(binding.imgViewUser, it) } ?: run {
                Glide.with(binding.imgViewUser.context).clear(binding.imgViewUser)
                binding.imgViewUser.setImageDrawable(null)
            }

            // The listener is reassigned on each bind so that a recycled row reports the
            // notification it now shows.
            binding.root.setOnClickListener {
                notificationItemClick.onItemClicked(notification)
            }
        }

        companion object {
            fun from(
                parent: ViewGroup,
                notificationItemClick: NotificationItemClick
            ): NotificationItemViewHolder {
                return NotificationItemViewHolder(
                    ListItemNotificationBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), notificationItemClick
                )
            }
        }
    }
}
