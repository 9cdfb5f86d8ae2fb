package org.garvovia.android.utils.ui

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.github.fenratra.button.util.dpToPx
import java.util.Locale
import org.garvovia.android.R
import org.garvovia.android.database.model.RmGraphData

class GraphDataHolder(v: View) : RecyclerView.ViewHolder(v) {

  private var view: View
  private var data: RmGraphData? = null

  init {
    this.view = v
  }

  fun bindGraph(data: RmGraphData, maxRange: Int, context: Context) {
    this.data = data
    this.view.isSelected = data.isSelected;
    val month = view.findViewById<AppCompatTextView>(R.id.month)
    // The month must have at least three characters, or substring throws.
    val tempMonth = data.month.substring(0, 3)
    month.text = tempMonth.uppercase(Locale.getDefault())
    var count = data.count
    // checking maximum range to fix the height for the bar
    var height = (count / maxRange.toDouble()) * 99

    // Any height above 99 is drawn at 99.
    if (height > 99) {
      // if out of range hard coding the value to fit the container
      height = 99.00
    }

    val param = this.view.findViewById<CardView>(R.id.bar).layoutParams
    // The height is taken as dp and converted to pixels.
    param.height = height.toFloat().dpToPx().toInt()
    this.view.findViewById<CardView>(R.id.bar).layoutParams = param
  }
}
