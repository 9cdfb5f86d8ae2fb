package org.garvovia.android.utils.ui.fab_menu

import android.content.Context
import android.util.AttributeSet
import com.leinardi.android.speeddial.FabWithLabelView
import com.leinardi.android.speeddial.SpeedDialView as LibrarySpeedDialView

/** The speed dial of com.leinardi.android:speed-dial, taking the app's action items and listeners. */
class SpeedDialView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LibrarySpeedDialView(context, attrs) {

    /** Adds a long click on the main button to the library's listener. */
    interface OnChangeListener : LibrarySpeedDialView.OnChangeListener {
        fun onLongClick()
    }

    fun setOnChangeListener(listener: OnChangeListener) {
        super.setOnChangeListener(listener)
        mainFab.setOnLongClickListener {
            listener.onLongClick()
            true
        }
    }

    fun addActionItem(actionItem: SpeedDialActionItem): FabWithLabelView? = addActionItem(actionItem.item)

    fun setOnActionSelectedListener(listener: (SpeedDialActionItem) -> Boolean) {
        super.setOnActionSelectedListener { listener(SpeedDialActionItem(it)) }
    }
}
