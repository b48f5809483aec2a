// Stand-in for the Pangle/CSJ ads SDK (com.pangle.cn:ads-sdk-pro, not served by the registry): a loaded reward video with no content. showRewardVideoAd reports, on the main thread and at once: onAdShow, onVideoComplete, onRewardVerify(true, amount, name, 0, ""), onRewardArrived(true, REWARD_TYPE_DEFAULT, extras), onAdClose. An ad shows once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
    /** rewardType reported by onRewardArrived. */
    public static final int REWARD_TYPE_DEFAULT = 0;
    /** Keys of the extraInfo Bundle given to onRewardArrived. */
    public static final String EXTRA_REWARD_NAME = "reward_name";
    public static final String EXTRA_REWARD_AMOUNT = "reward_amount";

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private final String rewardName;
    private final int rewardAmount;
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(AdSlot slot) {
        this.rewardName = slot == null || slot.getRewardName() == null ? "" : slot.getRewardName();
        this.rewardAmount = slot == null ? 0 : slot.getRewardAmount();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown) return;
        shown = true;
        TTAdNative.onMain(() -> {
            RewardAdInteractionListener l = listener;
            if (l == null) return;
            l.onAdShow();
            l.onVideoComplete();
            l.onRewardVerify(true, rewardAmount, rewardName, 0, "");
            Bundle extra = new Bundle();
            extra.putString(EXTRA_REWARD_NAME, rewardName);
            extra.putInt(EXTRA_REWARD_AMOUNT, rewardAmount);
            l.onRewardArrived(true, REWARD_TYPE_DEFAULT, extra);
            l.onAdClose();
        });
    }
}
