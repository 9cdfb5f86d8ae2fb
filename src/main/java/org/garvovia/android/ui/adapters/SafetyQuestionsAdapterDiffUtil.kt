/*
 * DiffUtil callback for safety questions: the same question by id, rebound when equals() reports a
 * change.
 */
package org.garvovia.android.ui.adapters

import androidx.recyclerview.widget.DiffUtil

class SafetyQuestionsAdapterDiffUtil : DiffUtil.ItemCallback<SafetyQuestion>() {
    override fun areItemsTheSame(oldItem: SafetyQuestion, newItem: SafetyQuestion): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: SafetyQuestion, newItem: SafetyQuestion): Boolean = oldItem == newItem
}
