package org.garvovia.android.utils.ui.fab_menu

import android.content.Context
import android.util.AttributeSet

/** The app's name for the speed-dial overlay of com.leinardi.android:speed-dial. */
class SpeedDialOverlayLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.leinardi.android.speeddial.SpeedDialOverlayLayout(context, attrs)
