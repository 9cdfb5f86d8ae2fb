/*
 * Shows a list of safety questions with yes/no radio buttons and writes each tap straight into the
 * bound SafetyQuestion. ListAdapter compares submitted lists using SafetyQuestionsAdapterDiffUtil.
 * onCreateViewHolder inflates a row through the holder's from factory. onBindViewHolder first
 * draws the stored answer, then sets click listeners that update isYes and answerResId together.
 * Answers therefore live in the item objects, not in the adapter.
 */
package org.garvovia.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.garvovia.android.R
import org.garvovia.android.databinding.ItemSafetyQuestionBinding
import org.garvovia.android.utils.extension.applySpan

class SafetyQuestionsAdapter : ListAdapter<SafetyQuestion, RecyclerView.ViewHolder>(SafetyQuestionsAdapterDiffUtil()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val safetyQuestion = getItem(position)
        if (holder is SafetyQuestionsViewHolder) {
            holder.bind(safetyQuestion)
            holder.binding.apply {
                // Each bind replaces both listeners, so a recycled row writes to the question now
                // at this position and not to the one it showed before.
                radioYes.setOnClickListener {
                    safetyQuestion.isYes = true
                    safetyQuestion.answerResId = R.string.answer_yes
                }
                radioNo.setOnClickListener {
                    safetyQuestion.isYes = false
                    safetyQuestion.answerResId = R.string.answer_no
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored; every row uses the same layout.
        return SafetyQuestionsViewHolder.from(parent)
    }

    class SafetyQuestionsViewHolder(val binding: ItemSafetyQuestionBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(safetyQuestion: SafetyQuestion) {
            with(binding) {
                // The question text is drawn through applySpan using its string resource, with
                // white as the colour.
                binding.txtQuestion.applySpan(safetyQuestion.questionResId, colorResId = R.color.white)
                if (safetyQuestion.isYes) {
                    radioYes.isChecked = true
                } else {
                    radioNo.isChecked = true
                }
            }
        }

        companion object {

            fun from(parent: ViewGroup): SafetyQuestionsViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemSafetyQuestionBinding.inflate(inflater,parent,false)
                return SafetyQuestionsViewHolder(binding)
            }
        }
    }
}
