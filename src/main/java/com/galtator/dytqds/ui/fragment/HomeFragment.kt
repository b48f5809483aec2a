/*
 * Home screen fragment that shows a seven-day weather strip for a stored or chosen position and a
 * server-driven list filled by the selected day, with banner and reward-video ads from the Pangle
 * SDK. Position flows from preferences, MainActivity location updates or the address picker into
 * the latitude and longitude fields, and each change fires getData for weather and
 * getDataFromService for the list. Tapping a day sets fishInfoIndex, which getDataFromService
 * sends as the type parameter. For later days a user whose level is below 2 must watch a reward
 * video first; its completion reports to the server, which refreshes level and reloads the list.
 */
package com.galtator.dytqds.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.huawei.hms.location.LocationResult
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.galtator.dytqds.App
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.HomeAdapter
import com.galtator.dytqds.base.BaseFragment
import com.galtator.dytqds.bean.Home2Bean
import com.galtator.dytqds.bean.MapAddressBean
import com.galtator.dytqds.bean.Weather7Bean
import com.galtator.dytqds.config.TTAdManagerHolder
import com.galtator.dytqds.ui.activity.AddAddressActivity2
import com.galtator.dytqds.ui.activity.LoginActivity
import com.galtator.dytqds.ui.activity.MainActivity
import com.galtator.dytqds.utils.AccountUtils
import com.galtator.dytqds.utils.PreferenceUtils
import com.galtator.dytqds.utils.StringDialogCallback
import com.galtator.dytqds.utils.UIUtils
import com.galtator.dytqds.utils.Utils
import com.galtator.dytqds.utils.eventBus.MessageEvent
import com.galtator.dytqds.utils.httpUtils
import com.galtator.dytqds.utils.lacksPermission
import com.galtator.dytqds.utils.loadImage
import com.galtator.dytqds.widget.showChaKan
import java.util.ArrayList
import java.util.HashMap
import kotlinx.android.synthetic.main.fragment_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.startActivityForResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HomeFragment : BaseFragment() {
    /**
     * Created on first access, so initView attaches the same adapter instance that
     * getDataFromService later fills with setList.
     */
    val adapter: HomeAdapter by lazy { HomeAdapter() }
    /**
     * Kept as strings because they are read from and written to PreferenceUtils and passed
     * straight into request parameters; initView replaces empty values with fixed fallbacks.
     */
    var latitude = ""
    var longitude = ""
    /**
     * Built in initView; showGuanggao and showBanner load nothing while it is still null.
     */
    private var mTTAdNative: TTAdNative? = null

    /**
     * Day views of the seven-day chart, captured in setWeather; selAdvertisementEnd reuses this
     * list to move the highlight after a reward, and does nothing if weather has not loaded yet.
     */
    var viewList: List<View>? = null
    /**
     * Holds only the first ad of the last successful banner load; showBannerAd reads it to place
     * the ad view into mBannerContainer.
     */
    var mBannerAd: TTNativeExpressAd? = null


    /**
     * Companion properties belong to the class rather than an instance, so every HomeFragment
     * shares the same values.
     */
    companion object {
        var cityHome = ""
        var cityCode = ""
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Restores the last saved position, creates the ad loader, wires the location and refresh
     * buttons and the list, then asks the server whether a banner should be shown; the data
     * requests themselves start from lazyLoad.
     */
    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(rl)
        latitude = PreferenceUtils.getString("latitude")
        longitude = PreferenceUtils.getString("longitude")
        // With no saved position yet, weather and list requests fall back to these fixed
        // coordinates.
        if (latitude.isEmpty()) {
            latitude = "35.023698"
        }
        if (longitude.isEmpty()) {
            longitude = "118.426596"
        }
        mTTAdNative = TTAdManagerHolder.get().createAdNative(App.context)

        tv_weizhi!!.onClick {
            // Without fine-location permission, or with the GPS provider switched off, the tap
            // goes to MainActivity.getLocation; only when both are available does it open the
            // address picker.
            if (lacksPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) || !MainActivity.locationManager.isProviderEnabled(
                    LocationManager.GPS_PROVIDER
                )
            ) {
                (activity as MainActivity).getLocation()
            } else {
                // Picking an address needs a login; the picker is started with request code 30,
                // which onActivityResult matches.
                if (AccountUtils.isLogin()) {
                    startActivityForResult<AddAddressActivity2>(30)
                } else {
                    startActivity<LoginActivity> ()
                }
            }
        }
        // Manual refresh: reruns weather, list, VIP status and the banner check in one go.
        tv_vip!!.onClick {
            getData()
            getDataFromService()
            getUserBean()
            getBanner()
        }

        rv!!.layoutManager = LinearLayoutManager(requireContext())
        rv!!.adapter = adapter

        // Only the banner check runs here; weather and list loading wait for lazyLoad.
        getBanner()
    }

    /**
     * Handles the address picker (code 30, RESULT_OK) by taking the chosen coordinates and
     * reloading weather, list and VIP status; the new position is not written to preferences here,
     * unlike setLocation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 30 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The cast and the two !! below throw if the picker returns no MapAddressBean or
                // one without coordinates.
                val bean = data.getSerializableExtra("bean") as MapAddressBean
                tv_weizhi!!.text = bean.title
                latitude = bean.latitude!!
                longitude = bean.longitude!!
                // Posted as a plain String, so this fragment's onEvent, which takes a
                // MessageEvent, does not receive it.
                EventBus.getDefault().post("刷新位置")
                getData()
                getDataFromService()
                getUserBean()
            }
        }
    }

    /**
     * Reacts only to a MessageEvent whose text is "switch", showing or hiding the banner container
     * from the "switch" preference (shown by default when unset).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        if (messageEvent.mesage == "switch") {
            if (PreferenceUtils.getBoolean("switch", true)) {
                mBannerContainer!!.visibility = View.VISIBLE
            } else {
                mBannerContainer!!.visibility = View.GONE
            }
        }
    }

    /**
     * Loads the home list for the current position and selected day; fishInfoIndex is sent as
     * type, so the default 2 matches chart view index 1, which setWeather highlights first.
     */
    fun getDataFromService() {
        OkGo.post<String>("https://api.service.example/api/")
            .tag(requireActivity())
            .params("method", "b2ca362fbeedc5e6637220de58718a1be2bd958e8fb15092dce1cdc2145cc680")
            .params("lat", latitude)
            .params("lng", longitude)
            .params("type", fishInfoIndex)
            .execute(object : StringDialogCallback(requireActivity()) {
                override fun onSuccess(response: Response<String>) {
                    val json = JSON.parseObject(response.body())
                    // Any other code leaves both vipConfig and the list unchanged; the response
                    // body is parsed without a null check on code.
                    if (json.getInteger("code") == 200) {
                        val bean = JSON.parseObject(json.getString("data"), Home2Bean::class.java)
                        vipConfig = bean.vipConfig
                        adapter.setList(bean.list)
                    }
                }
            })
    }


    /**
     * Asks the server before loading a banner; the ad is requested only when the reply code is 200
     * and the "switch" preference is true or unset.
     */
    fun getBanner() {
        OkGo.post<String>("https://api.service.example/api/")
            .tag(requireActivity())
            .params("method", "44841aa21bed12597a7ed233d1f393c0")
            .execute(object : StringDialogCallback(requireActivity()) {
                override fun onSuccess(response: Response<String>) {
                    val json = JSON.parseObject(response.body())
                    if (json.getInteger("code") == 200 && PreferenceUtils.getBoolean("switch", true)) {
                        showBanner()
                    }
                }
            })
    }

    /**
     * Fetches the weather list for the current coordinates and hands it to setWeather when the
     * code is 200.
     */
    private fun getData() {
        val params = HttpParams()
        params.put("lng", longitude)
        params.put("lat", latitude)
        params.put("method", "0fbec1cf8b8b1a036f451df9c66cb6cf")
        OkGo.post<String>("https://api.service.example/api/")
            .tag(requireActivity())
            .params(params)
            .execute(object : StringDialogCallback(requireActivity()) {
                override fun onSuccess(response: Response<String>) {
                    val json = JSON.parseObject(response.body())
                    if (json.getInteger("code") == 200) {
                        setWeather(JSON.parseArray(json.getString("data"), Weather7Bean::class.java))
                    }
                }
            })
    }

    /**
     * Refreshes isVip for the current position; this request is tagged with the fragment rather
     * than the activity.
     */
    fun getUserBean() {
        val params = HttpParams()
        params.put("method", "b2ca362fbeedc5e6637220de58718a1bbc2198b737971e35")
        params.put("lng", longitude)
        params.put("lat", latitude)
        OkGo.post<String>("https://api.service.example/api/")
            .tag(this)
            .params(params)
            .execute(object : StringDialogCallback(requireContext()) {
                override fun onSuccess(response: Response<String>) {
                    val json = JSON.parseObject(response.body())
                    if (json.getInteger("code") == 200) {
                        // A missing data object yields false, so isVip is reset rather than kept.
                        isVip = json.getJSONObject("data")?.getBooleanValue("is_vip") ?: false
                    }
                }
            })
    }

    /**
     * Chart index of the selected day; it is set before the reward video so selAdvertisementEnd
     * knows which view to highlight after the server accepts the reward.
     */
    var indexI = 0
    /**
     * Loads a reward video and shows it as soon as it is cached; closing it or receiving the
     * reward calls selAdvertisementEnd. The user data string carries the stored phone number.
     */
    internal fun showGuanggao() {
        val adSlot = AdSlot.Builder()
            .setCodeId("YOUR_REWARD_CODE_ID") //广告位id
            .setAdLoadType(TTAdLoadType.LOAD)
            .setRewardAmount(123) //奖励数量
            .setUserData(getUserData())
            .setRewardName("") // 奖励的名称
            .build()

        // No loader, no request: progressDialog is then left as it is.
        if (mTTAdNative != null) {
            mTTAdNative!!.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    progressDialog?.dismiss()
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                }

                override fun onRewardVideoCached() {
                }

                // Only the cached callback shows the ad; it dismisses the progress dialog first so
                // the video is not covered.
                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    progressDialog?.dismiss()

                    // A reward ad still held in mAd makes this load be ignored; mAd is cleared
                    // right after showing, so this only stops a second ad while one is still being
                    // set up.
                    if (mAd != null) {
                        return
                    }
                    mAd = ad
                    if (mAd != null) {
                        mAd!!.setRewardAdInteractionListener(object :
                            TTRewardVideoAd.RewardAdInteractionListener {
                            override fun onAdShow() {
                            }

                            override fun onAdVideoBarClick() {
                            }

                            // Both this close callback and onRewardArrived report to the server,
                            // so one viewing that delivers a reward and is then closed calls
                            // selAdvertisementEnd twice.
                            override fun onAdClose() {
                                ToastUtils.showShort("奖励已発放")
                                selAdvertisementEnd()
                            }

                            override fun onVideoComplete() {
                                ToastUtils.showShort("rewardVideoAd complete")
                            }

                            override fun onVideoError() {
                                ToastUtils.showShort("rewardVideoAd error")
                            }

                            override fun onRewardVerify(
                                rewardVerify: Boolean,
                                rewardAmount: Int,
                                rewardName: String?,
                                errorCode: Int,
                                errorMsg: String?
                            ) {
                            }

                            override fun onRewardArrived(
                                isRewardValid: Boolean,
                                rewardType: Int,
                                extraInfo: Bundle?
                            ) {
                                ToastUtils.showShort("奖励已経発放")
                                selAdvertisementEnd()
                            }

                            override fun onSkippedVideo() {
                                ToastUtils.showShort("rewardVideoAd has onSkippedVideo")
                            }
                        })
                    }
                    if (mAd == null) {
                        println("广告未加载好")
                    } else {
                        // Once shown, the reference is dropped so the next showGuanggao call can
                        // take a new ad.
                        mAd!!.showRewardVideoAd(requireActivity())
                        mAd = null
                    }
                }
            })
        }
    }

    /**
     * Builds a one-element JSON array, e.g. [{"name":"<stored phone>","value":"3000"}], passed to
     * the ad slot as user data; a JSONException is rethrown unchecked.
     */
    private fun getUserData(): String? {
        val ja = JSONArray()
        val joinObj = JSONObject()
        try {
            joinObj.put("name", PreferenceUtils.getString("phone"))
            joinObj.put("value", "3000")
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        ja.put(joinObj)
        return ja.toString()
    }


    /**
     * Reports a finished reward video with the user token both in the body and in the appToken
     * header; on code 200 it stores the time in "look_time", highlights the day at indexI,
     * refreshes level and reloads the list for fishInfoIndex.
     */
    fun selAdvertisementEnd() {
        val token = AccountUtils.getUserToken()

        val map: MutableMap<String, Any> = HashMap()
        map["method"] = "b2ca362fbeedc5e654da344755454f20211f1cfdd2691f58d1dbf4f1ab81af20"
        map["session_key"] = AccountUtils.getUserToken()
        OkGo.post<String>("https://api.service.example/api/")
            .tag(this)
            .upRequestBody(httpUtils(map))
            .headers("appToken", token)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    // A reply without a code does nothing; parsing assumes the body is JSON.
                    val code = JSON.parseObject(response.body()).getInteger("code")
                    if (code != null) {
                        if (code == 200) {
                            PreferenceUtils.putLong(
                                "look_time",
                                System.currentTimeMillis()
                            )
                            // Moves the highlight to the day the user paid for with the video;
                            // with no chart views yet this step is skipped.
                            viewList?.let {
                                for (i in 0 until it.size) {
                                    val view = it[i]
                                    if (i == indexI) {
                                        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_1416))
                                    } else {
                                        view.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
                                    }
                                }
                            }
                            // getDate reloads level, so a server-side upgrade is picked up before
                            // the next day tap.
                            getDate()
                            getDataFromService()
                        }
                    }
                }
            })
    }

    /**
     * First load of VIP status, weather and list once the fragment is ready for data.
     */
    override fun lazyLoad() {
        getUserBean()
        getData()
        getDataFromService()
    }

    /**
     * Backing list for the chart and day views; setWeather clears and refills it, and click
     * handlers read entries by view index.
     */
    private var weatherDatas: MutableList<Weather7Bean>? = ArrayList()

    /**
     * Set by getDataFromService; its money and name build the price text in the day dialog, and
     * the text stays empty while it is null.
     */
    var vipConfig:Home2Bean.VipConfig? = null
    var isVip = false
    var isText = false


    /**
     * Receives location updates; each location in the result overwrites the position, saves it and
     * starts a weather and list request, so the last location wins.
     */
    fun setLocation(locationResult: LocationResult) {
        for (location in locationResult.locations) {
            latitude = location.latitude.toString()
            longitude = location.longitude.toString()
            PreferenceUtils.putString("latitude", latitude)
            PreferenceUtils.putString("longitude", longitude)
            tv_weizhi!!.text = "当前位置"

            getData()
            getDataFromService()
        }
    }

    /**
     * Clears the stored days, then, if the server sent any, feeds the chart and fills each day
     * view with its entry, click handler and initial highlight; an empty list leaves the views as
     * they were.
     */
    fun setWeather(data: List<Weather7Bean>) {

        val futureDaysChart =
            sfdwvSeven!!.sevenDaysChart
        weatherDatas?.clear()
        if (data.isNotEmpty()) {
            weatherDatas?.addAll(data)
            futureDaysChart!!.setDatas(weatherDatas!!)
                viewList = sfdwvSeven!!.allViews
                // Views and weather entries are matched by position: view i shows weatherDatas[i]
                // and selects day i + 1.
                for (i in viewList!!.indices) {
                    val view = viewList!![i]
                    val tv_week = view.findViewById<TextView>(R.id.tv_week)
                    val tv_date = view.findViewById<TextView>(R.id.tv_date)
                    val tv_weather_day =
                        view.findViewById<TextView>(R.id.tv_weather_day)
                    val tv_weather_night =
                        view.findViewById<TextView>(R.id.tv_weather_night)
                    val tv_wind = view.findViewById<TextView>(R.id.tv_wind)
                    val tv_wind_level =
                        view.findViewById<TextView>(R.id.tv_wind_level)
                    val tv_air_quality =
                        view.findViewById<TextView>(R.id.tv_air_quality)
                    val iv_weather = view.findViewById<ImageView>(R.id.iv_weather_img_day)
                    val iv_weather2 =
                        view.findViewById<ImageView>(R.id.iv_weather_img_night)
                    view.setOnClickListener {
                        // The first two days (index 0 and 1) are always open; later days need a
                        // login, and below level 2 a reward video.
                        if (i >= 2) {
                            if (!AccountUtils.isLogin()) {
                                startActivity<LoginActivity>()
                                return@setOnClickListener
                            }
                            var vip = ""
                            if (vipConfig != null) {
                                // Trims one trailing zero from a decimal price: "19.90" becomes
                                // "19.9元/" + name, while "20" or "19.95" are used unchanged.
                                vip = if (vipConfig!!.money.contains(".")) {
                                    if (vipConfig!!.money.endsWith("0")) {
                                        vipConfig!!.money.substring(
                                            0,
                                            vipConfig!!.money.length - 1
                                        ) + "元/" + vipConfig!!.name
                                    } else {
                                        vipConfig!!.money + "元/" + vipConfig!!.name
                                    }
                                } else {
                                    vipConfig!!.money + "元/" + vipConfig!!.name
                                }
                            }
                            val date = weatherDatas!![i].day_desc
                            // Below level 2 the tap only opens the dialog; confirming it records
                            // the day and starts the reward video, and the selection and reload
                            // happen later in selAdvertisementEnd.
                            if (level < 2) {
                                showChaKan(
                                    requireContext(),
                                    "查看$date" + "上鱼率",
                                    vip
                                ) {
                                    fishInfoIndex = i + 1
                                    indexI = i
                                    showGuanggao()
                                }
                                return@setOnClickListener
                            }

                        }
                        // Direct selection for open days or level 2 and above: the day is used at
                        // once and the list reloads with the new type.
                        fishInfoIndex = i + 1
                        indexI = i
                        // Shadows the outer i, so the loop compares each view's own index with
                        // indexI to set exactly one highlighted view.
                        for (i in viewList!!.indices) {
                            val view = viewList!![i]
                            if (i==indexI){view.
                                setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_1416))
                            }else{
                                view.setBackgroundColor(ContextCompat.getColor(requireContext(),android.R.color.transparent))
                            }
                        }
                        ToastUtils.showShort(weatherDatas!![i].day_desc + "鱼情")

                        getDataFromService()
                    }
                    // Index 1 starts highlighted, which matches the default fishInfoIndex of 2.
                    if (i == 1) {
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_1416
                            )
                        )
                    } else {
                        view.setBackgroundColor(
                            ContextCompat.getColor(requireContext(), android.R.color.transparent)
                        )
                    }
                    tv_week.text = weatherDatas!![i].day_desc
                    tv_date.text = weatherDatas!![i].date
                    tv_weather_day.text = weatherDatas!![i].weather_begin
                    tv_weather_night.text = weatherDatas!![i].weather_end
                    tv_wind.text = weatherDatas!![i].wind_direction
                    tv_air_quality.text = "气压" + weatherDatas!![i].pressure
                    tv_wind_level.text = weatherDatas!![i].wind_speed
                    iv_weather.loadImage(weatherDatas!![i].weather_pic_begin)
                    iv_weather2.loadImage(weatherDatas!![i].weather_pic_end)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

    }

    /**
     * Showing or hiding the fragment refreshes level, so a change made elsewhere applies to the
     * next day tap.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        getDate()
    }

    /**
     * Refreshes level on each resume, for example after returning from the login screen.
     */
    override fun onResume() {
        super.onResume()
        getDate()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Loads the user's level, which decides whether later days need a reward video; it runs only
     * when logged in, so logged-out users keep level 1.
     */
    private fun getDate() {
        if (AccountUtils.isLogin()) {
            val params = HttpParams()
            params.put("method", "d0182708cb12c0e7dac33a6038cf1e07")
            OkGo.post<String>("https://api.service.example/api/")
                .tag(requireActivity())
                .params(params)
                .execute(object : StringDialogCallback(requireActivity()) {
                    override fun onSuccess(response: Response<String>) {
                        val json = JSON.parseObject(response.body())
                        if (json.getInteger("code") == 200) {
                            // A missing data object keeps the current level instead of resetting
                            // it.
                            level = json.getJSONObject("data")?.getIntValue("level") ?: level
                        }
                    }
                })
        }
    }

    /**
     * Requests one express banner with an accepted width of 335 and height 0; on success it places
     * the view, renders it and hooks the dislike handler. Failures are only logged.
     */
    internal fun showBanner(){
        val expandWidthDp =
            UIUtils.getScreenWidthDp(context) - Utils.dp2px(context, 24f)

        // The height of 0 leaves the ad height to the SDK, which is how express ads accept an open
        // height.
        val adSlot = AdSlot.Builder()
            .setCodeId("YOUR_BANNER_CODE_ID") //广告位id
            .setExpressViewAcceptedSize((320 + 15).toFloat(), 0f)
            .setAdCount(1)
            .build()

        if (mTTAdNative != null) {
            mTTAdNative!!.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String) {
                    Log.d(
                        "1111",
                        "banner load fail: errCode: " + code + ", errMsg: " + message
                    )
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
                    // Only the first returned ad is used; an empty list is logged and nothing is
                    // shown.
                    if (ads.size > 0) {
                        Log.d("1111", "banner load success")
                        mBannerAd = ads[0]
                        //设置轮播的时间间隔
                        mBannerAd!!.setSlideIntervalTime(30 * 1000)
                       // The view is added to the container before render is called; the slide
                       // interval set just above is 30 000 ms.
                       showBannerAd()
                        mBannerAd!!.render()
                        bindDislike(mBannerAd!!)
                    } else {
                        Log.d("111", "banner load success, but list is null")
                    }
                }
            })
        }
    }


    /**
     * Attaches empty interaction and dislike callbacks and swaps any old content of
     * mBannerContainer for the ad view; with no loaded ad it only logs.
     */
    fun showBannerAd() {
        if (mBannerAd != null) {
            if (mBannerAd != null) {
                //设置Banner广告的交互回调
                mBannerAd!!.setExpressInteractionListener(object :
                    TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onAdClicked(view: View, type: Int) {
                    }

                    override fun onAdShow(view: View, type: Int) {
                    }

                    override fun onRenderFail(view: View, msg: String, code: Int) {
                    }

                    override fun onRenderSuccess(view: View, width: Float, height: Float) {
                    }
                })
            }
            if (mBannerAd != null) {
                //dislike设置
                mBannerAd!!.setDislikeCallback(requireActivity(),
                    object : TTAdDislike.DislikeInteractionCallback {
                        override fun onShow() {
                        }

                        override fun onSelected(
                            position: Int,
                            value: String,
                            enforce: Boolean
                        ) {
                        }

                        override fun onCancel() {
                        }
                    })
            }
            // The container is emptied before adding, so repeated loads never stack banners.
            val bannerView: View = mBannerAd!!.expressAdView
            if (mBannerContainer != null) {
                mBannerContainer!!.removeAllViews()
                mBannerContainer!!.addView(bannerView)
            }
        } else {
            Log.d("111", "请先加载广告或等待广告加载完毕后再展示广告")
        }
    }
    /**
     * Called after showBannerAd, so this callback is set last; choosing a dislike reason removes
     * the banner from the container.
     */
    private fun bindDislike(ad: TTNativeExpressAd) {
        ad.setDislikeCallback(
            requireActivity(),
            object : TTAdDislike.DislikeInteractionCallback {
                override fun onSelected(
                    position: Int,
                    value: String,
                    enforce: Boolean
                ) {
                    mBannerContainer!!.removeAllViews()
                }

                override fun onCancel() {
                }

                override fun onShow() {}
            })
    }
    /**
     * Reward ad between caching and showing; see onRewardVideoCached.
     */
    private var mAd: TTRewardVideoAd? = null
    /**
     * Day sent as type to getDataFromService, always view index + 1; it is set on direct tap or
     * before the reward video.
     */
    private var fishInfoIndex = 2
    /**
     * Starts at 1, which gates later days until getDate reports 2 or more.
     */
    var level = 1
}
