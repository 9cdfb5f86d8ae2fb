/*
 * Lists tasks showing the partner logo, partner name, task name and address. Items with isLoader
 * set become progress rows. As in the story detail list, the view type chooses between a task
 * holder and a progress holder, and only task holders are bound and given a click listener that
 * passes the tapped TasksResponse to the callback. Logos load through the holder's own Glide
 * helper instead of the shared loadImage function.
 */
package org.garvovia.android.ui.adapters

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions

import org.garvovia.android.R
import org.garvovia.android.data.model.TasksResponse
import org.garvovia.android.databinding.ItemTaskBinding

class TaskAdapter(val itemClickListener: ((TasksResponse) -> Unit)) :
    ListAdapter<TasksResponse, RecyclerView.ViewHolder>(TaskAdapterDiffUtil()) {
    /**
     * These ids only need to be distinct so that getItemViewType and onCreateViewHolder agree.
     */
    private var ITEM_VIEW_TYPE_DATA = 100
    private var ITEM_VIEW_TYPE_LOADER = 101

    override fun getItemViewType(position: Int): Int {
        if (getItem(position).isLoader)
            return ITEM_VIEW_TYPE_LOADER
        return ITEM_VIEW_TYPE_DATA
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val taskItem = getItem(position)
        when (holder) {
            is TaskViewHolder -> {
                holder.bind(taskItem)
                // The click listener is reassigned on each bind so a recycled row reports its
                // current task rather than a previous one.
                holder.itemView.setOnClickListener {
                    itemClickListener.invoke(taskItem)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_DATA -> {
                TaskViewHolder.from(parent)
            }
            // Loader rows get a progress holder, which onBindViewHolder never binds or makes
            // clickable.
            ITEM_VIEW_TYPE_LOADER -> {
                LeaderBoardProgressHolder.from(parent)
            }
            else -> TaskViewHolder.from(parent)
        }
    }

    class TaskViewHolder(val binding: ItemTaskBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A null task name or address becomes an empty string, so recycled rows don't keep stale
         * text. partnername is assigned as it comes.
         */
        fun bind(taskItem: TasksResponse) {
            // With no partner picture any pending request is cleared and the logo is emptied, so a
            // recycled row does not keep its previous logo.
            taskItem.partnerprofilepicture?.let { url ->
                loadImage(binding.imgLogo.context, binding.imgLogo, url, url)
            } ?: run {
                Glide.with(binding.imgLogo.context).clear(binding.imgLogo)
                binding.imgLogo.setImageDrawable(null)
            }
            binding.txtName.text = taskItem.partnername
            binding.txtSubHeading.text = taskItem.name ?: ""
            binding.txtMainHeading.text = taskItem.address ?: ""
        }

        companion object {
            fun from(parent: ViewGroup): TaskViewHolder {
                val binding = ItemTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return TaskViewHolder(binding)
            }

            /**
             * The same URL is passed for both parameters, and only fullImageUrl is requested. The
             * placeholder and error fill are light grey. The helper prefers RGB_565 decoding,
             * which uses two bytes per pixel instead of four and drops alpha.
             */
            fun loadImage(context: Context, imageView: ImageView, thumbLoadUrl: String, fullImageUrl: String) {
                val requestOptions = RequestOptions()
                    .placeholder(ColorDrawable(ContextCompat.getColor(context, R.color.lightGrey)))
                    .error(ColorDrawable(ContextCompat.getColor(context, R.color.lightGrey)))
                    .format(DecodeFormat.PREFER_RGB_565)
                // dontAnimate shows the loaded logo at once, without a transition, and the request
                // is tied to the given context's lifecycle.
                Glide.with(context)
                    .load(fullImageUrl)
                    .dontAnimate()
                    .apply(requestOptions)
                    .into(imageView)
            }
        }
    }


}
