/*
 * Maps creator type strings to enum values.
 */
package org.garvovia.android.data.model

enum class LitterCreatorType(val type: String) {
    TYPE_IOD("IOD"),
    TYPE_USER("USER");

    companion object {
        /**
         * Any value equal to no type string falls back to TYPE_USER, so "IOD" gives TYPE_IOD and
         * "X" gives TYPE_USER.
         */
        fun getCreatorType(type: Any): LitterCreatorType = values().firstOrNull { it.type == type } ?: TYPE_USER
    }
}
