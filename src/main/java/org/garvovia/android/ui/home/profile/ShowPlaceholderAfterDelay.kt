/*
 * Waits 200 ms, then shows the adapter's placeholder only when the paged list is empty.
 */
package org.garvovia.android.ui.home.profile

import androidx.paging.PagedList
import kotlinx.coroutines.delay
import org.garvovia.android.data.model.LitterOrigin

internal suspend fun LitterNewGalleryFragment.showPlaceholderAfterDelay(it: PagedList<LitterOrigin>) {
    delay(200)
    litterGalleryAdapter?.showPlaceholder(it.size == 0)
}
