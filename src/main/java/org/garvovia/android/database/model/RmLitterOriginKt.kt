@file:JvmName("RmLitterOriginKt")

package org.garvovia.android.database.model

/**
 * Litter origin type when there is only 1 piece of litter per image.
 */
const val SINGLE_LITTER = "SINGLE_LITTER"
/**
 * Litter origin type when there may be more than 1 piece of litter in the frame.
 */
const val MULTIPLE_LITTER = "MULTI_LITTER"
