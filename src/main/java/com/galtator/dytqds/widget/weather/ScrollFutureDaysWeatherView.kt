/*
 * Builds all of its content in code: a vertical column holding a row of DAYS inflated cells above
 * a FutureDaysChart. Both are exactly DAYS cell widths wide, so each cell sits above its column of
 * the chart. Everything is created in init, so allViews and sevenDaysChart are ready as soon as
 * the view is constructed.
 */
package com.galtator.dytqds.widget.weather

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.galtator.dytqds.R

/**
 * 可横向滚动的未来 7 天天气：上面一排 7 个 item_future_days_weather 格子（每格 80dp，
 * 与 FutureDaysChart 的单元格宽度一致），下面是温度折线图 [sevenDaysChart]。
 * 格子内容由调用方通过 [allViews] 填写。
 */
class ScrollFutureDaysWeatherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /** 温度折线图（最高温 / 最低温） */
    var sevenDaysChart: FutureDaysChart? = null
        /**
         * Set only in init, so it is non-null after construction.
         */
        private set

    /** 7 个天气格子（item_future_days_weather），按日期顺序 */
    val allViews: List<View>

    init {
        isHorizontalScrollBarEnabled = false
        // fillViewport stretches the content to fill the viewport when the screen is wider than
        // the cells.
        isFillViewport = true
        val metrics = resources.displayMetrics
        // Truncated to whole pixels. For example, at density 3.0 each cell is 240 px, and the row
        // and the chart are each 1680 px wide.
        val cellWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, metrics).toInt()
        // CHART_HEIGHT is treated as dp and converted the same way as the cell width.
        val chartHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, FutureDaysChart.CHART_HEIGHT.toFloat(), metrics
        ).toInt()

        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL

        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        val inflater = LayoutInflater.from(context)
        val views = ArrayList<View>()
        for (i in 0 until DAYS) {
            // Passing row as the parent resolves the item's layout attributes without attaching
            // it. The next line adds it with its own size.
            val item = inflater.inflate(R.layout.item_future_days_weather, row, false)
            // The fixed cellWidth overrides whatever width item_future_days_weather declares.
            row.addView(item, LinearLayout.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
            views.add(item)
        }
        // Items are in left-to-right order, so index 0 is the first day.
        allViews = views
        // The row has an explicit width so that it matches the chart below it cell for cell.
        content.addView(row, LinearLayout.LayoutParams(cellWidth * DAYS, ViewGroup.LayoutParams.WRAP_CONTENT))

        val chart = FutureDaysChart(context)
        content.addView(chart, LinearLayout.LayoutParams(cellWidth * DAYS, chartHeight))
        sevenDaysChart = chart

        // HorizontalScrollView accepts a single child, so the row and the chart are wrapped
        // together in content.
        addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    companion object {
        const val DAYS = 7
    }
}
