/*
 * Hosts a horizontal RecyclerView of monthly bars and two text views that show the selected
 * month's heading and total. loadGraphData builds a GraphAdaptor over the list. A click moves the
 * selection: the items' isSelected flags and the private selectedPos index change together, and
 * the two affected rows are rebound.
 */
package org.garvovia.android.utils.ui

import android.annotation.TargetApi
import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.garvovia.android.R
import org.garvovia.android.database.model.RmGraphData

class GarvoviaGraphLayout : FrameLayout {
  private lateinit var graphAdaptor: GraphAdaptor
  private lateinit var linearLayoutManager: LinearLayoutManager
  private var selectedPos = 0

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
    val a =
      context.obtainStyledAttributes(attrs, R.styleable.GarvoviaGraphLayout)

    init(a, context)
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {

    val a =
      context.obtainStyledAttributes(attrs, R.styleable.GarvoviaGraphLayout, defStyleRes, 0)

    init(a, context)
  }

  private fun init(
    styleArr: TypedArray? = null,
    context: Context
  ) {
    val view = LayoutInflater.from(context).inflate(R.layout.layout_graph_stats, this, true)
    // The layout is horizontal and reversed, so item 0 is placed at the right edge in a
    // left-to-right layout.
    linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
    view.findViewById<RecyclerView>(R.id.graph_container).layoutManager = linearLayoutManager
    setupWidgetStyle(styleArr)
  }

  /**
   * Recycles the TypedArray to return it to the pool; a null array is skipped.
   */
  private fun setupWidgetStyle(styleArr: TypedArray?) {
    if (styleArr != null) {
      styleArr.recycle()
    }
  }

  fun loadGraphData(dataList: List<RmGraphData>) {
    // Takes the largest count in the list, or 0 for an empty list; for example, counts 3, 8 and 5
    // give 8, which the adaptor uses to scale every bar.
    val maxRange = dataList.maxByOrNull { it.count }?.count ?: 0

    graphAdaptor = GraphAdaptor(context, dataList, maxRange) { it, pos ->
      dataList[selectedPos].isSelected = false
      findViewById<RecyclerView>(R.id.graph_container).adapter?.notifyItemChanged(selectedPos)
      selectedPos = pos
      dataList[selectedPos].isSelected = true
      findViewById<RecyclerView>(R.id.graph_container).adapter?.notifyItemChanged(selectedPos)

      findViewById<TextView>(R.id.heading_monthly).text= context.resources.getString(R.string.monthly_pickup, it.month)
      // %,d groups digits according to the default locale; for example, 12345 shows as 12,345 in
      // an English locale.
      findViewById<TextView>(R.id.total_monthly).text=String.format("%,d", it.count)

    }
    findViewById<RecyclerView>(R.id.graph_container).adapter = graphAdaptor
    if (dataList.size>0) {
      val item=dataList[0]
      item.isSelected=true;
      // the first item is the selected one after loading
      selectedPos = 0
      findViewById<RecyclerView>(R.id.graph_container).adapter?.notifyItemChanged(selectedPos)

      findViewById<TextView>(R.id.heading_monthly).text= context.resources.getString(R.string.monthly_pickup, item.month)
      findViewById<TextView>(R.id.total_monthly).text=String.format("%,d", item.count)
    }
  }

}
