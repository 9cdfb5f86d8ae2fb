/*
 * Base for RecyclerView adapters whose subclasses take a replacement item list through setData.
 */
package org.garvovia.android.ui.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T : RecyclerView.ViewHolder?, D> : RecyclerView.Adapter<T>() {
    abstract fun setData(data: List<D>)
}
