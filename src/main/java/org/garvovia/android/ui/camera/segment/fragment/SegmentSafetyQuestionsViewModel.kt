package org.garvovia.android.ui.camera.segment.fragment

import androidx.lifecycle.ViewModel
import org.garvovia.android.R
import org.garvovia.android.ui.adapters.SafetyQuestion

class SegmentSafetyQuestionsViewModel: ViewModel() {
    /**
     * Nine questions, shown in this order; the fragment replaces the whole list with the adapter's
     * list when Begin is pressed.
     */
    var safetyQuestions: List<SafetyQuestion> = mutableListOf<SafetyQuestion>(
            SafetyQuestion(title = R.string.traffic_free),
            SafetyQuestion(title = R.string.noise_level),
            SafetyQuestion(title = R.string.trip_fall_hazards),
            SafetyQuestion(title = R.string.weather_conditions),
            SafetyQuestion(title = R.string.lighting_safety),
            SafetyQuestion(title = R.string.wild_animals),
            SafetyQuestion(title = R.string.uncomfortable_environment),
            SafetyQuestion(title = R.string.roadwork_safety),
            SafetyQuestion(title = R.string.ppe_equipment)
    )
}
