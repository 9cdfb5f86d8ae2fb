/*
 * A ViewPager that, under a right-to-left layout direction, mirrors itself with a 180-degree Y
 * rotation and mirrors each child the same way. The two flips cancel out for the content, while
 * page order runs right to left.
 */
package org.garvovia.android.utils.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

@SuppressLint("RtlHardcoded")
open class RtlViewPager : ViewPager {

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  private fun rotateChildView(child: View?) {
    if (child?.rotationY != 180f) {
      if (child != null) {
        child.rotationY = 180f
      }
    }
  }

  override fun onRtlPropertiesChanged(layoutDirection: Int) {
    super.onRtlPropertiesChanged(layoutDirection)

    if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
      val flipped = rotationY == 180f
      if (!flipped) {
        rotationY = 180f
      }
      for (i in 0 until childCount) {
        rotateChildView(getChildAt(i))
      }
    }
  }

  /**
   * Children added later get the same flip before the superclass handles them.
   */
  override fun onViewAdded(child: View?) {
    if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
      rotateChildView(child)
    }

    super.onViewAdded(child)
  }
}
