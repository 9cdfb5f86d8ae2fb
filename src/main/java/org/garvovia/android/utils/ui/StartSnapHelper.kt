/*
 * Snaps a RecyclerView so an item rests near the start edge rather than the center. findSnapView
 * picks the item to snap to, and calculateDistanceToFinalSnap turns that item's position into x
 * and y scroll offsets. Orientation helpers are created on first use and reused on later calls.
 */
package org.garvovia.android.utils.ui

import android.view.View
import androidx.annotation.Nullable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * [SnapHelper] implementation that provides snap experience similar to what you usually get in
 * ViewPager.
 *
 * Important to note that calling [attachToRecyclerView] with same [RecyclerView] argument may
 * result in no effect. In other words, you need to call [attachToRecyclerView] with `null` before.
 */
class StartSnapHelper(val density: Float) : LinearSnapHelper() {
  /**
   * One cached helper per orientation, built from the first layout manager passed in and reused
   * after that.
   */
  private var mHorizontalHelper: OrientationHelper? = null
  private var mVerticalHelper: OrientationHelper? = null

  @Throws(IllegalStateException::class)
  override fun attachToRecyclerView(recyclerView: RecyclerView?) {
    super.attachToRecyclerView(recyclerView)
  }

  @Nullable
  override fun calculateDistanceToFinalSnap(
    layoutManager: RecyclerView.LayoutManager,
    targetView: View
  ): IntArray? {
    // Index 0 is x and index 1 is y, and an axis the layout manager cannot scroll stays 0. The
    // item stops 8 times density pixels past the padded start: with density 2, a decorated start
    // of 100 and start padding 16, the x distance is 100 - 16 - 16 = 68.
    val distanceToFinalSnap = IntArray(2)
    if (layoutManager.canScrollHorizontally()) {
      distanceToFinalSnap[0] =
        (distanceToStart(
          targetView,
          getHorizontalHelper(layoutManager)
        )).toFloat().minus(density.times(8)).toInt()
    } else {
      distanceToFinalSnap[0] = 0
    }
    if (layoutManager.canScrollVertically()) {
      distanceToFinalSnap[1] =
        (distanceToStart(
          targetView,
          getVerticalHelper(layoutManager)
        )).toFloat().minus(density.times(8)).toInt()
    } else {
      distanceToFinalSnap[1] = 0
    }
    return distanceToFinalSnap
  }

  @Nullable
  override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
    // Only a LinearLayoutManager gets start snapping; other layout managers keep the parent
    // class's behavior.
    return if (layoutManager is LinearLayoutManager) {
      if (layoutManager.canScrollHorizontally()) {
        getStartView(
      layoutManager,
      getHorizontalHelper(layoutManager)
      )
      } else {
        getStartView(
          layoutManager,
          getVerticalHelper(layoutManager)
        )
      }
    } else {
    super.findSnapView(layoutManager)
  }
  }

  private fun distanceToStart(
    targetView: View,
    helper: OrientationHelper
  ): Int {
    // Positive when the item begins after the padded start edge, negative when it is partly
    // scrolled off.
    return helper.getDecoratedStart(targetView) - helper.startAfterPadding
  }

  private fun getHorizontalHelper(
    layoutManager: RecyclerView.LayoutManager
  ): OrientationHelper {
    if (mHorizontalHelper == null) {
      mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
    }
    return mHorizontalHelper!!
  }

  private fun getStartView(
    layoutManager: RecyclerView.LayoutManager,
    helper: OrientationHelper
  ): View? {
    if (layoutManager is LinearLayoutManager) {
      // Returning null means no snap. This happens when nothing is visible, or when the last item
      // is fully shown, so a list scrolled to its end is not pulled back.
      val firstChild = (layoutManager).findFirstVisibleItemPosition()
      val isLastItem =
        (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() ==
        layoutManager.itemCount - 1
      if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
        return null
      }
      val child = layoutManager.findViewByPosition(firstChild)
      // Keeps the first visible item while at least half of it lies past the parent's start and
      // its end is above 0. For a 200-pixel item, an end at 120 keeps it, while an end at 80 hands
      // the snap to the next position.
      return if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
        child
      } else {
        if ((layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
          null
        } else {
          layoutManager.findViewByPosition(firstChild + 1)
        }
      }
    }
    return super.findSnapView(layoutManager)
  }

  private fun getVerticalHelper(
    layoutManager: RecyclerView.LayoutManager
  ): OrientationHelper {
    if (mVerticalHelper == null) {
      mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
  }
    return mVerticalHelper!!
  }
}
