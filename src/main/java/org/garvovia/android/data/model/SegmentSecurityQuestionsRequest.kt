/*
 * Holds nine optional string answers about a segment's safety conditions, each bound by Gson to a
 * snake_case JSON key. SegmentMetaInfo nests it under the security_question key.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

/**
 * Answers are free strings, not booleans or enums, so whatever text the JSON carries is kept as
 * is; a missing key leaves its field null.
 */
data class SegmentSecurityQuestionsRequest(
    @SerializedName("traffic_free") val trafficFree: String? = null,
    @SerializedName("noise_level") val noiseLevel: String? = null,
    @SerializedName("trip_fall_hazards") val tripFallHazards: String? = null,
    @SerializedName("weather_conditions") val weatherConditions: String? = null,
    @SerializedName("lighting_safety") val lightingSafety: String? = null,
    @SerializedName("wild_animals") val wildAnimals: String? = null,
    @SerializedName("uncomfortable_environment") val uncomfortableEnvironment: String? = null,
    @SerializedName("roadwork_safety") val roadWorkSafety: String? = null,
    @SerializedName("ppe_equipment") val ppeEquipment: String? = null
)
