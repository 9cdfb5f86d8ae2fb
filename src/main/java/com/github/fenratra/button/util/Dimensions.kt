// Pixel and dp conversions RippleEffect and the graph rows use (the rest of com.github.fenratra.button is not served).
package com.github.fenratra.button.util

import android.content.res.Resources

fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

fun Float.pxToDp(): Float = this / Resources.getSystem().displayMetrics.density
