/*
 * Lets the app bar be dragged only when the flag says not all gallery items are visible.
 */
package org.garvovia.android.ui.home.community.gallery

import com.google.android.material.appbar.AppBarLayout

internal class AppBarDragCallback(
    private val hasAllItemsVisible: Boolean
) : AppBarLayout.Behavior.DragCallback() {

    override fun canDrag(appBarLayout: AppBarLayout): Boolean = !hasAllItemsVisible
}
