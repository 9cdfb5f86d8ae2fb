package org.garvovia.android.ui.home.community.gallery

import android.view.View
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import org.garvovia.android.utils.extension.hasAllItemsVisible

/**
 * Listens only once for when the [RecyclerView] has been measured. If all the images are
 * visible, the Gallery Header is expanded.
 */
internal class AfterMeasuredLayoutListener(
    private val view: View,
    private val activity: UploadGalleryActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first thing, so this runs once, on the first layout pass; later layouts never
        // re-evaluate visibility.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // The observed view must be a RecyclerView; any other view throws ClassCastException.
        val hasAllItemsVisible = (view as RecyclerView).hasAllItemsVisible()
        if (hasAllItemsVisible) activity.dataBinding?.appBarLayout?.setExpanded(true)

        // Disable dragging of the app bar when all items are already visible
        var behavior: AppBarLayout.Behavior? =
            (activity.dataBinding?.appBarLayout?.layoutParams
                    as CoordinatorLayout.LayoutParams).behavior as? AppBarLayout.Behavior
        if (behavior == null) behavior = AppBarLayout.Behavior()
        // The drag rule is fixed at the visibility measured in this single pass.
        behavior.setDragCallback(AppBarDragCallback(hasAllItemsVisible))
    }
}
