/*
 * Two-method callback: implementers react when a touch is held and when it is released.
 */
package org.garvovia.android.utils

interface LongTouchAndHoldListener {
    fun onTouchHold()

    fun onTouchRelease()
}
