/*
 * Holds one safety question with a random id by default, its question string, and an answer that
 * starts as yes; the adapter changes isYes and answerResId together.
 */
package org.garvovia.android.ui.adapters

import androidx.annotation.StringRes
import java.util.UUID
import org.garvovia.android.R

data class SafetyQuestion(
        val id: String = UUID.randomUUID().toString(),

        @StringRes val questionResId: Int,

        @StringRes var answerResId: Int = R.string.answer_yes,

        var isYes: Boolean = true
)
