/*
 * Debounces tag-search typing for a LitterGalleryActivity. Each change updates the add-tags text
 * appearance, and empty text hides the search view and tag error. A new trimmed query starts a
 * coroutine in the activity's scope that waits 300 ms, then searches only if no newer text has
 * arrived.
 */
package org.garvovia.android.ui.home.profile

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivityTaggingWatcher(private val activity: LitterGalleryActivity) : TextWatcher {

    private var searchFor: String = ""
    override fun beforeTextChanged(cS: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(cS: CharSequence, start: Int, before: Int, count: Int) {
        val searchText = cS.toString().trim()
        when (searchText.length) {
            0 -> {
                activity.setAddTagsTextAppearence(false)
                activity.showSearchView(false)
                activity.bindingBottomSheetMultipleTagging.errorTags.visibility = View.GONE
            }
            else -> activity.setAddTagsTextAppearence(searchText.length >= 2)
        }
        // Trimmed text that equals the last query, such as "ab" followed by "ab ", schedules
        // nothing new.
        if (searchText == searchFor) return

        searchFor = searchText
        activity.launch {
            delay(300L)  /*debounce timeOut*/
            // A later keystroke has overwritten searchFor, so this stale query is dropped and only
            // the latest one reaches searchTags.
            if (searchText != searchFor)
                return@launch
            if (searchText.length >= 2) {
                activity.searchTags(searchText)
            }
        }
    }
    override fun afterTextChanged(s: Editable) {}
}
