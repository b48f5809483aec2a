/*
 * Binds HomeYuBean.DataBean forecast rows with time, wind, temperature, pressure, humidity and
 * description text, and colors the description by item.number.
 */
package com.galtator.dytqds.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.HomeYuBean
import kotlin.math.roundToInt

class HomeAdapter :
    BaseQuickAdapter<HomeYuBean.DataBean, BaseViewHolder>(R.layout.lists_item_home) {
    open var isVip = false
    override fun convert(helper: BaseViewHolder, item: HomeYuBean.DataBean) {
        // The templates turn each value into text, so a null would show as "null"; the temperature
        // is rounded to whole degrees, so 23.6 becomes 24.
        helper.setText(R.id.tv_time, item.time)
            .setText(R.id.tvSkyconTitle, "${item.wind_speed}")
            .setText(R.id.tvApparentTemperature, "${item.temperature.roundToInt()}℃")
            .setText(R.id.tvFeng, item.wind_desc)
            .setText(R.id.tv_qy, "${item.pressure}")
            .setText(R.id.tv_sd, "${item.humidity}%")
            .setText(R.id.tv_yuqing, "${item.desc}")
        val textView = helper.getView<TextView>(R.id.tv_yuqing)

        // The thresholds are inclusive: number 20 gives #E51818, 21 to 40 give #FF8A00, and
        // anything above 40 gives #2EB410.
        if (item.number <= 20) textView.setTextColor(Color.parseColor("#E51818"))
        else if (item.number <= 40) textView.setTextColor(Color.parseColor("#FF8A00"))
        else textView.setTextColor(Color.parseColor("#2EB410"))
    }
}
