package org.garvovia.android.database.model

import android.os.Parcelable
import io.realm.RealmObject
import kotlinx.android.parcel.Parcelize

@Parcelize
open class RmGraphData(
        private var month: String = "",
        private var count: Int = 0,
        private var difference: Double = 0.0,
        private var isSelected: Boolean = false
) : RealmObject(), Parcelable {

    fun getCount(): Int {
        return count
    }

    fun setCount(count: Int) {
        this.count = count
    }

    fun setDifference(difference: Double) {
        this.difference = difference
    }

    fun getDifference(): Double {
        return difference
    }

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    fun isSelected(): Boolean {
        return isSelected
    }

    fun setMonth(month: String) {
        this.month = month
    }

    fun getMonth(): String {
        return month
    }

    override fun describeContents(): Int {
        return 0
    }
}
