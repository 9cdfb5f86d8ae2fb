/*
 * A TabLayout that can be built from code or XML, and whose default style is the Material theme's
 * tabStyle attribute.
 */
package org.garvovia.android.utils.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class GarvoviaTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr)
