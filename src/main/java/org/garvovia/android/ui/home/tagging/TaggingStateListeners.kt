/*
 * Callbacks the tagging sheet uses to report its state changes, the tag list that goes with them,
 * and keyboard visibility.
 */
package org.garvovia.android.ui.home.tagging

interface TaggingStateListeners {
    fun onTaggingStateChanged(state: TaggingSheetState, tagsList: List<String>? = null)
    fun onKeyboardVisibilityChanged(visible: Boolean)
}
