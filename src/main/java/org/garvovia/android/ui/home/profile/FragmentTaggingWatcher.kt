/*
 * Debounces tag-search typing for a LitterGalleryFragment. Each change enables the add-tags text
 * appearance from two trimmed characters, and empty text clears the search view and tag error. The
 * watcher then schedules a search in the fragment's coroutine scope, and only the query still
 * stored in searchFor after 300 ms is searched.
 */
package org.garvovia.android.ui.home.profile

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FragmentTaggingWatcher(private val fragment: LitterGalleryFragment) :
    TextWatcher {

    /**
     * Latest trimmed query, shared between onTextChanged and its delayed coroutines so they can
     * tell when they are stale.
     */
    private var searchFor: String = ""

    override fun beforeTextChanged(cS: CharSequence, start: Int, count: Int, after: Int) {
        // Not needed. But has to implement this method anyway.
    }

    override fun onTextChanged(cS: CharSequence, start: Int, before: Int, count: Int) {
        val searchText = cS.toString().trim()
        when (searchText.length) {
            0 -> {
                fragment.setAddTagsTextAppearence(false)
                fragment.showSearchView(false)
                fragment.bindingBottomSheetMultipleTagging.errorTags.visibility = View.GONE
            }
            else -> fragment.setAddTagsTextAppearence(searchText.length >= 2)
        }
        // Whitespace-only edits keep the trimmed query unchanged, so no new search is scheduled.
        if (searchText == searchFor)
            return
        searchFor = searchText
        fragment.launch {
            delay(300L)
            if (searchText != searchFor)
                return@launch
            if (searchText.length >= 2) {
                fragment.searchTags(searchText)
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
        // Not needed
    }

}
