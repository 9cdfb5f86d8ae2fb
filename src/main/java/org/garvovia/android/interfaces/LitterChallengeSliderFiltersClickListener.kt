/*
 * Callbacks for the challenge slider's created and participating filter views.
 */
package org.garvovia.android.interfaces

interface LitterChallengeSliderFiltersClickListener {
    fun createdViewPressed()
    fun participatingViewPressed()
}
