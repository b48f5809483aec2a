/*
 * Listens for reward video ad events on the lucky-draw screen. Most callbacks only print a status
 * line to standard output, and the verify and skip callbacks do nothing. Only onRewardArrived
 * changes state, setting the activity's isLook flag to true.
 */
package com.galtator.dytqds.ui.activity

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

class LuckyDrawRewardAdListener(private val activity: LuckyDrawActivity) : TTRewardVideoAd.RewardAdInteractionListener {
    override fun onAdShow() {
        println("展示")
    }

    override fun onAdVideoBarClick() {
        println("点击了")
    }

    override fun onAdClose() {
        println("整体关闭")
    }

    override fun onVideoComplete() {
        println("播放完成")
    }

    override fun onVideoError() {
        println("出错了")
    }

    /**
     * Left empty, so the reward is recorded through onRewardArrived and not through this
     * verification result.
     */
    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String?,
        errorCode: Int,
        errorMsg: String?
    ) {

    }

    override fun onSkippedVideo() {

    }

    override fun onRewardArrived(
        isRewardValid: Boolean,
        rewardType: Int,
        extraInfo: Bundle?
    ) {
        // Set whatever isRewardValid, rewardType or extraInfo contain.
        activity.isLook = true
    }
}
