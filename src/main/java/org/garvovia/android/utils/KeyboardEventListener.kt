/*
 * Watches global layout passes of an activity's content view to tell whether the soft keyboard is
 * open. It compares the view's height with the window's visible frame, allowing a 50dp margin.
 * Only changes reach the callback. The layout listener and lifecycle observer are registered
 * together and removed together at ON_PAUSE, so a new instance is needed after resume.
 */
package org.garvovia.android.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Reports each change of the soft keyboard's state to callback until the activity pauses.
 */
class KeyboardEventListener(
    private val activity: AppCompatActivity,
    private val callback: (isOpen: Boolean) -> Unit
) : LifecycleObserver {

    /**
     * Seeded at construction so the first layout pass does not report an unchanged state.
     */
    private var lastState = activity.isKeyboardOpen()

    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val isOpen = activity.isKeyboardOpen()
        if (isOpen != lastState) {
            lastState = isOpen
            callback(isOpen)
        }
    }

    init {
        activity.getRootView().viewTreeObserver.addOnGlobalLayoutListener(listener)
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifecyclePause() {
        // Removal needs this same listener instance.
        activity.getRootView().viewTreeObserver.removeOnGlobalLayoutListener(listener)
        activity.lifecycle.removeObserver(this)
    }
}

fun Context.convertDpToPx(dp: Float): Float {

    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    )
}

fun Activity.getRootView(): View {

    return findViewById<View>(android.R.id.content)
}
fun Activity.isKeyboardClosed(): Boolean {

    return !isKeyboardOpen()
}

fun Activity.isKeyboardOpen(): Boolean {

    val visibleBounds = Rect()
    this.getRootView().getWindowVisibleDisplayFrame(visibleBounds)
    // Example: a 2000px root with a 1200px visible frame gives 800. At density 3, 50dp rounds to
    // 150px, so that counts as open.
    val heightDiff = getRootView().getHeight() - visibleBounds.height()
    val marginOfError = Math.round(this.convertDpToPx(50F))
    return heightDiff > marginOfError
}
