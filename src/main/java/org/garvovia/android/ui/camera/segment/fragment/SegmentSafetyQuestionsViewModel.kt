/*
 * Holds a fixed set of nine safety questions, each identified only by a string resource, inside a
 * ViewModel so the list outlives configuration changes of the fragment that shows it.
 */
package org.garvovia.android.ui.camera.segment.fragment

import androidx.lifecycle.ViewModel
import org.garvovia.android.R
import org.garvovia.android.ui.adapters.SafetyQuestion

class SegmentSafetyQuestionsViewModel: ViewModel() {
    /**
     * Declared var because the fragment replaces it with the adapter's current list whenever Begin
     * is pressed.
     */
    var safetyQuestions: List<SafetyQuestion> = mutableListOf<SafetyQuestion>(
            SafetyQuestion(questionResId = R.string.traffic_free),
            SafetyQuestion(questionResId = R.string.noise_level),
            SafetyQuestion(questionResId = R.string.trip_fall_hazards),
            SafetyQuestion(questionResId = R.string.weather_conditions),
            SafetyQuestion(questionResId = R.string.lighting_safety),
            SafetyQuestion(questionResId = R.string.wild_animals),
            SafetyQuestion(questionResId = R.string.uncomfortable_environment),
            SafetyQuestion(questionResId = R.string.roadwork_safety),
            SafetyQuestion(questionResId = R.string.ppe_equipment)
    )
}
