/*
 * Runs a lucky-draw screen where each draw is paid for by watching a rewarded video ad. start
 * fetches the prize list, the winning index chosen by the server and today's remaining draw count.
 * A draw tap checks that count, then loads and shows an ad, and onVideoComplete sets isLook. When
 * the activity resumes with isLook set, the server is told the ad ended, and the animator spins
 * the highlight round the grid and stops on luckyIndex. The end of the animation reports the won
 * gift, shows a toast and fetches the data again, which refreshes the count and the next winning
 * index.
 */
package com.galtator.dytqds.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.gyf.immersionbar.ImmersionBar
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.galtator.dytqds.App
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.LuckyDrawAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.GIftBean
import com.galtator.dytqds.config.TTAdManagerHolder
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.PreferenceUtils
import com.galtator.dytqds.widget.LuckyDrawView

import kotlinx.android.synthetic.main.activity_lucky_draw.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class LuckyDrawActivity : BaseActivity() {
    /**
     * Created by the first successful getDate; later fetches reuse the same instance.
     */
    var adapter: LuckyDrawAdapter? = null
    /**
     * Configured once in initData and restarted for each draw by selAdvertisementEnd.
     */
    val animator = ValueAnimator()
    /**
     * Winning cell index sent by the server; the spin ends on it and it picks the gift reported by
     * jieguo. It holds 4 until the first fetch returns.
     */
    var luckyIndex = 4

    /**
     * Holds a reward ad only between caching and showing; while it is non-null, later cache
     * callbacks return early.
     */
    private var mAd: TTRewardVideoAd? = null
    /**
     * Set when the ad video finishes and cleared by onResume, so settlement runs once for each
     * watched ad.
     */
    var isLook = false
    private var mTTAdNative: TTAdNative? = null
    var award_number_last:Int = 0
    /**
     * Draws left today; zero blocks a new ad and draw in both click handlers.
     */
    var award_number_able:Int = 0

    override fun layoutId(): Int = R.layout.activity_lucky_draw

    companion object {
        /**
         * Kept in the companion, so it outlives a single activity instance; each getDate replaces
         * it, and the end of the spin indexes it by luckyIndex.
         */
        var iconArray: List<GIftBean.GiftBean> = listOf<GIftBean.GiftBean>()

    }


    override fun immersionbar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.color_white).init()

    }


    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)
        tv_title.text = "抽奖"
        iv_left.onClick {
            finish()
        }
        ll_loook.onClick {
            // Same check as onDrawClick: a used-up count only shows a toast, otherwise a progress
            // dialog covers the ad load.
            if(award_number_able == 0){
                var toast = Toast.makeText(this@LuckyDrawActivity,"今日抽奖次数已用完",Toast.LENGTH_SHORT)
                toast.show()
            }else{
                progressDialog?.show()
                showGuanggao()
            }


        }
        tv_title.setTextColor(resources.getColor(R.color.color_white))
        iv_left.setColorFilter(resources.getColor(R.color.color_white))

        val mTTAdManager: TTAdManager =
            TTAdManagerHolder.get()

        //创建TTAdNative对象，context使用应用级context
        mTTAdNative = App.context.let { mTTAdManager.createAdNative(it) }


    }


    override fun initData() {
        animator.duration = 2000
        // Example: luckyIndex 4 gives values 0 to 20; taken modulo 8, that is two full rounds of
        // the eight cells and then four more steps, ending on cell 4.
        animator.setIntValues(0, luckyIndex + 16)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener {
            // Maps the running value to a cell from 0 to 7, so each step lights the next cell and
            // wraps after 7.
            setCurrentPosition(it.animatedValue as Int % 8)


        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Sets the highlight on luckyIndex directly, because the last animated value
                // matches it modulo 8 only when the index is below 8.
                setCurrentPosition(luckyIndex)
                lifecycleScope.launch {
                    delay(200)
                    // The 200 ms pause keeps the final cell visible before the result request; the
                    // gift id and name come from iconArray at the same index.
                    jieguo(iconArray[luckyIndex].id.toString(),iconArray[luckyIndex].name)
                }

            }
        })


        rv.layoutManager = layoutManager


    }

    // 九宫格布局，不可滚动
    var layoutManager: GridLayoutManager = object : GridLayoutManager(this, 3) {
        override fun canScrollVertically(): Boolean = false
    }

    private fun setCurrentPosition(position: Int) {
        // Does nothing until getDate has created the adapter.
        adapter?.setSelectionPosition(position)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running spin once the window is detached.
        animator.cancel()
    }

    override fun start() {
        getDate()
    }

    /**
     * Passed into the adapter, so a draw tap inside the grid goes through the same count check and
     * ad flow as the button.
     */
    var onDrawClick: LuckyDrawView.DrawClickListener = object : LuckyDrawView.DrawClickListener {
        override fun onClickDraw() {
            if (award_number_able == 0) {
                var toast = Toast.makeText(this@LuckyDrawActivity, "今日抽奖次数已用完", Toast.LENGTH_SHORT)
                toast.show()
            } else {
                progressDialog?.show()
                showGuanggao()
            }
        }


    }

    /**
     * Fields change only when the reply has non-null data, so a failed or empty reply keeps the
     * previous index, counts and gift list.
     */
    fun getDate() {
        val params = HttpParams()
        params.put("method", "3517ff649c6202b7aa9685a42731c67e")
        OkGo.post<BaseResponse<GIftBean>>("https://api.example/api/")
            .tag(this)
            .params(params)
            .execute(object : JsonCallback<BaseResponse<GIftBean>>(this, true) {
                override fun onSuccess(response: BaseResponse<GIftBean>?) {

                    response?.let {
                        response.data?.let {

                            luckyIndex = it.gift_index
                            award_number_last = it.award_number_last
                            award_number_able = it.award_number_able

                            iconArray = it.gift
                            if (adapter == null) {
                                adapter = LuckyDrawAdapter(onDrawClick)
                                rv.adapter = adapter
                            }
                            // Shows the remaining count from this reply.
                            tv_1.text = "今日还可抽奖"+it.award_number_able +"次"
                        }
                    }

                }
            })
    }

    interface DrawClickListener {
        fun onClickDraw()
    }


    private fun showGuanggao() {
        val adSlot = AdSlot.Builder()
            .setCodeId("YOUR_CODE_ID") //代码位id
            .setAdLoadType(TTAdLoadType.LOAD) //用于标注此次的广告请求用途为预加载还是实时加载
            .setRewardAmount(123)
            .setUserData(getUserData())
            .setRewardName("")
            .build()

        // On a load error only the dialog is dismissed, so no ad plays and no draw starts.
        mTTAdNative?.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                progressDialog?.dismiss()
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
            }

            override fun onRewardVideoCached() {
            }

            // The ad is shown only from this cached callback; the other load callbacks do nothing.
            override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                progressDialog?.dismiss()
                if (mAd != null) {
                    return
                }
                mAd = ad
                mAd?.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                    }

                    override fun onAdVideoBarClick() {
                    }

                    override fun onAdClose() {
                    }

                    override fun onVideoComplete() {
                        // 看完广告，回到页面后结算
                        isLook = true
                    }

                    override fun onVideoError() {
                    }

                    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
                    }

                    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                    }

                    override fun onSkippedVideo() {
                    }
                })
                if (mAd == null) {
                    println("广告未加载好")
                    return
                }
                mAd!!.showRewardVideoAd(this@LuckyDrawActivity)
                // Clearing the field after showing lets the cached ad of the next draw get past
                // the early return at the top of this callback.
                mAd = null
            }
        })


    }

    /**
     * 看完广告回调
     * **/

    override fun onResume() {
        super.onResume()

        // Coming back from the ad screen resumes the activity; the 400 ms delay waits briefly
        // before settlement is requested.
        if (isLook) {
            isLook = false
            lifecycleScope.launch {
                delay(400)
                selAdvertisementEnd()
            }
        }


    }

    /**
     * Builds a one-element JSON array holding the stored phone as name and a fixed value of 3000,
     * sent as user data with the ad request. A JSONException is rethrown unchecked.
     */
    private fun getUserData(): String {
        val jsonArray = JSONArray()
        val dict = JSONObject()
        try {
            dict.put("name", PreferenceUtils.getString("phone"))
            dict.put("value", "3000")
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        jsonArray.put(dict)
        return jsonArray.toString()
    }

    /**
     * Only a non-null response starts the spin; isLook has already been cleared by then, so if
     * this request fails, the watched ad leads to no draw.
     */
    private fun selAdvertisementEnd() {
        val params = HttpParams()
        params.put("method", "3517ff649c6202b7c0f27a92c34d5227a73896922ff1c43c15faeeb480f1c60e")
        OkGo.post<BaseResponse<Any>>("https://api.example/api/")
            .tag(this)
            .params(params)
            .execute(object : JsonCallback<BaseResponse<Any>>(this) {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    response?.let {
                        // 开始转盘动画
                        animator.setIntValues(0, luckyIndex + 16)
                        // The range is rebuilt from luckyIndex, which the latest getDate may have
                        // changed since initData set it.
                        animator.start()
                    }
                }
            })
    }


    /**
     * Reports the won gift by id. A reply with data names the prize in a toast and calls getDate,
     * which brings back the new count and the next winning index.
     */
    fun jieguo(gift_id:String,name:String) {
        val params = HttpParams()
        params.put("method", "3517ff649c6202b765f1c5698307fbacb6ef490f67d30e2e")
        params.put("gift_id", gift_id)
        OkGo.post<BaseResponse<GIftBean>>("https://api.example/api/")
            .tag(this)
            .params(params)
            .execute(object : JsonCallback<BaseResponse<GIftBean>>(this) {
                override fun onSuccess(response: BaseResponse<GIftBean>?) {

                    response?.let {
                        response.data?.let {

                            var toast = Toast.makeText(this@LuckyDrawActivity, "恭喜您获得" + name, Toast.LENGTH_SHORT)
                            toast.show()
                            getDate()

                        }
                    }

                }
            })
    }
}
