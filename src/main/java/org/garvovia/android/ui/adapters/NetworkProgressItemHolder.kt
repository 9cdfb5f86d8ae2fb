/*
 * Footer row for paged lists that shows a progress bar only while the network status is LOADING.
 */
package org.garvovia.android.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.garvovia.android.databinding.NetworkStateItemBinding
import org.garvovia.android.network.base.Status

class NetworkProgressItemHolder(private val binding: NetworkStateItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(status: Status?) {
        // Any other status, including null, hides the bar with GONE, so the row takes no space.
        binding.progressBar.visibility = if (status == Status.LOADING) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches item views itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): NetworkProgressItemHolder =
            NetworkProgressItemHolder(NetworkStateItemBinding.inflate(inflater, parent, false))
    }
}
