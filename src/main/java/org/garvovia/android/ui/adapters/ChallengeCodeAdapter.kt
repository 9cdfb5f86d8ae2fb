/*
 * Lists challenge codes as rows and routes a share action on any row to one callback. Each row
 * gets its code and the shared listener as data-binding variables, so the row layout itself calls
 * onShareClick with its code. The list is fixed at construction. There is only one row kind.
 */
package org.garvovia.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.garvovia.android.databinding.ListItemChallengeCodeBinding

/**
 * challengeCodes is read directly by position, so changing it later requires the caller to notify
 * the adapter.
 */
class ChallengeCodeAdapter(
    private val challengeCodes: List<String>,
    val challengeCodeAdapterListener: ChallengeCodeAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = challengeCodes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val challengeCode = challengeCodes[position]
        if (holder is ChallengeCodeViewHolder) {
            holder.bind(challengeCode, challengeCodeAdapterListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChallengeCodeViewHolder.from(parent)
    }

    class ChallengeCodeViewHolder(val binding: ListItemChallengeCodeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            challengeCode: String,
            challengeCodeAdapterListener: ChallengeCodeAdapterListener
        ) {
            // The layout reads these two variables. The listener is the same instance for every
            // row.
            binding.challengeCode = challengeCode
            binding.challengeCodeAdapterListener = challengeCodeAdapterListener
            // Applies the new values immediately, so a recycled row does not briefly show the
            // previous code.
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): ChallengeCodeViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ListItemChallengeCodeBinding.inflate(inflater, parent, false)
                return ChallengeCodeViewHolder(binding)
            }
        }
    }

    /**
     * Wraps a lambda in a class so the layout can bind to onShareClick and pass the row's code
     * back to the caller.
     */
    class ChallengeCodeAdapterListener(val clickListener: (challengeCode: String) -> Unit) {
        fun onShareClick(challengeCode: String) = clickListener(challengeCode)
    }
}
