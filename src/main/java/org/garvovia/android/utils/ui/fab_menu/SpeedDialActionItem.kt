/*
 * Wraps the library's action item so callers build and read items through the app's own types.
 * Builder forwards each setter to a library builder, and create wraps that builder's result.
 */
package org.garvovia.android.utils.ui.fab_menu

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import com.leinardi.android.speeddial.SpeedDialActionItem as LibraryActionItem

/** Hands on to the action item of com.leinardi.android:speed-dial. */
class SpeedDialActionItem(val item: LibraryActionItem) {

    /**
     * Reads through to the wrapped library item, so it is whatever id the Builder was given.
     */
    val id: Int get() = item.id

    fun getLabel(context: Context): String? = item.getLabel(context)

    class Builder(@IdRes id: Int, @DrawableRes fabImageResource: Int) {
        private val builder = LibraryActionItem.Builder(id, fabImageResource)

        fun setFabSize(size: Int) = apply { builder.setFabSize(size) }
        fun setLabel(label: String) = apply { builder.setLabel(label) }
        fun setLabelColor(color: Int) = apply { builder.setLabelColor(color) }
        fun setFabBackgroundColor(color: Int) = apply { builder.setFabBackgroundColor(color) }
        fun setFabImageTintColor(color: Int) = apply { builder.setFabImageTintColor(color) }
        // Wraps what the library builder creates from the settings applied so far.
        fun create() = SpeedDialActionItem(builder.create())
    }
}
