package org.garvovia.android.ui.home.profile

import android.text.Editable
import android.text.TextWatcher

/**
 * Empty text disables Add and shows the suggestions; any other text starts a tag search.
 */
class SearchTagsTextWatcher(private val fragment: LitterGalleryFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) {
            fragment.setAddTagsTextAppearence(false)
            fragment.showSearchView(false)
        } else {
            fragment.setAddTagsTextAppearence(true)
            fragment.searchTags(s.toString())
        }
    }
}
