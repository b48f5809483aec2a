/*
 * Shows a daily-task screen with a calendar of dates and a button that loads and plays a reward
 * video ad. On start and on every restart it posts to the daily-tasks endpoint, handing the
 * response to GetDataCallback with this activity. initFragment swaps a calendar pager, built from
 * the given date strings, into fl_content. Tapping btn_login shows the progress dialog and loads
 * the ad, and the cached ad is shown at once.
 */
package com.galtator.dytqds.ui.activity

import com.blankj.utilcode.util.BarUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.joybar.librarycalendar.data.CalendarDate
import com.joybar.librarycalendar.fragment.CalendarViewFragment
import com.joybar.librarycalendar.fragment.CalendarViewPagerFragment
import com.lzy.okgo.OkGo
import com.galtator.dytqds.App
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.config.TTAdManagerHolder
import com.galtator.dytqds.utils.PreferenceUtils
import com.galtator.dytqds.utils.httpUtils
import kotlinx.android.synthetic.main.activity_day_task.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DayTaskActivity : BaseActivity(), CalendarViewPagerFragment.OnPageChangeListener,
    CalendarViewFragment.OnDateClickListener, CalendarViewFragment.OnDateCancelListener {

    private var calendarViewPagerFragment: CalendarViewPagerFragment? = null
    /**
     * Passed to each calendar pager built by initFragment.
     */
    private var isChoiceModelSingle: Boolean = false

    /**
     * Set in initView; showGuanggao calls it through a safe call, so no ad is requested while it
     * is null.
     */
    private var mTTAdNative: TTAdNative? = null

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)
        tv_title.text = "每日任务"
        TTAdManagerHolder.get().requestPermissionIfNecessary(this)
        //step2:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(App.context)
    }

    override fun initData() {
        cl.onClick(DayTaskInitDataClick())
        btn_login.onClick {
            // The ad listener dismisses this dialog, either on a load error or once the video is
            // cached.
            progressDialog?.show()
            showGuanggao()
        }
    }

    internal fun initFragment(signinDatas: ArrayList<String>) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        calendarViewPagerFragment =
            CalendarViewPagerFragment.newInstance(isChoiceModelSingle, signinDatas)
        // Uses replace, not add, so each reload swaps out the previous calendar instead of
        // stacking a new one on top.
        fragmentTransaction.replace(R.id.fl_content, calendarViewPagerFragment!!);
        fragmentTransaction.commit();
    }

    override fun start() {
        iv_left.onClick {
            finish()
        }
        // Fetched here and again in onRestart, so the calendar refreshes after the user comes back
        // to this screen.
        getDataFromService()
    }

    fun getDataFromService() {
        val par = HashMap<String, Any>()
        // Tagging with the activity lets requests be cancelled by this tag.
        OkGo.post<String>("https://api.example/api/my/dailyTasks").tag(this)
            .upRequestBody(par.httpUtils())
            .execute(GetDataCallback(this))
    }

    override fun onRestart() {
        super.onRestart()
        getDataFromService()
    }

    override fun onPageChange(year: Int, month: Int) {

    }

    override fun onDateCancel(calendarDate: CalendarDate) {

    }

    override fun onDateClick(calendarDate: CalendarDate) {

    }

    override fun layoutId(): Int {
        return R.layout.activity_day_task
    }

    /**
     * Holds an ad only between caching and showing it.
     */
    private var mAd: TTRewardVideoAd? = null
    private fun showGuanggao() {
        val adSlot = AdSlot.Builder()
            .setCodeId("957269148") //广告位id
            .setAdLoadType(TTAdLoadType.LOAD)
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(123)
            .setUserData(getUserData()) //附加参数，可选
            .build()

        // The SDK reports both load and cache, and only the cached callback that carries the ad
        // shows it.
        mTTAdNative?.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                progressDialog?.dismiss()
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
            }

            override fun onRewardVideoCached() {
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                progressDialog?.dismiss()
                // If an ad is already held, any later cached callback is ignored.
                if (mAd != null) {
                    return
                }
                mAd = ad
                mAd?.setRewardAdInteractionListener(RewardAdInteractionListener(this@DayTaskActivity))
                // Catches a null ad passed in by the SDK.
                if (mAd == null) {
                    println("广告未加载好")
                    return
                }
                mAd?.showRewardVideoAd(this@DayTaskActivity)
                // Cleared after showing, so the guard above does not block the next tap's ad.
                mAd = null
            }
        })
    }

    /**
     * Builds a one-element array, for example [{"name":"<stored phone>","value":"3000"}], which is
     * sent as the ad's user data.
     */
    private fun getUserData(): String {
        val jsonArray = JSONArray()
        val jsonObject = JSONObject()
        try {
            jsonObject.put("name", PreferenceUtils.getString("phone"))
            jsonObject.put("value", "3000")
        } catch (e: JSONException) {
            // Rethrows as unchecked, so a JSON failure ends the call instead of sending partial
            // data.
            throw RuntimeException(e)
        }
        jsonArray.put(jsonObject)
        return jsonArray.toString()
    }

    fun selAdvertisementEnd() {
        val par = HashMap<String, Any>()
        // Posts type 2, and the callback receives this activity.
        par["type"] = 2
        OkGo.post<String>("https://api.example/api/home/selAdvertisementEnd").tag(this)
            .upRequestBody(par.httpUtils())
            .execute(SelAdvertisementEndCallback(this))
    }

}
