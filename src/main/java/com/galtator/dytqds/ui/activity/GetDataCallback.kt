/*
 * Reads the sign-in dates from the daily-tasks response and hands them to the activity, which
 * builds the calendar.
 */
package com.galtator.dytqds.ui.activity

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

/** my/dailyTasks: data.signin_list (sign-in dates) → the calendar. */
class GetDataCallback(private val activity: DayTaskActivity) : StringCallback() {
    override fun onSuccess(response: Response<String>) {
        // A body with no data object returns before initFragment, so no calendar is built. A
        // missing signin_list still builds the calendar, with an empty date list.
        val data = JSONObject(response.body()).optJSONObject("data") ?: return
        val dates = ArrayList<String>()
        data.optJSONArray("signin_list")?.let { list ->
            for (i in 0 until list.length()) dates.add(list.optString(i))
        }
        activity.initFragment(dates)
    }
}
