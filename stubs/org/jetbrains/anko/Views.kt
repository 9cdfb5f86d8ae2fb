// Stands in for Anko's view and context properties (org.jetbrains.anko, not served).
package org.jetbrains.anko

import android.content.Context
import android.view.WindowManager
import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
