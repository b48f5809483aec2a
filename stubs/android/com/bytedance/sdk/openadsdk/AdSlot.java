// Stand-in for the Pangle/CSJ ads SDK (com.pangle.cn:ads-sdk-pro, not served by the registry): the description of an ad request, built with AdSlot.Builder; the loader reads the reward, the express size and the ad count from it; the rest is not kept.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private float expressWidth;
    private float expressHeight;
    private String rewardName;
    private int rewardAmount;
    private int adCount = 1;

    private AdSlot() {
    }

    public float getExpressViewAcceptedWidth() { return expressWidth; }

    public float getExpressViewAcceptedHeight() { return expressHeight; }

    public String getRewardName() { return rewardName; }

    public int getRewardAmount() { return rewardAmount; }

    public int getAdCount() { return adCount; }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * The code id is not kept, so every request here gets the same kind of ad; the real SDK
         * loads the ad configured for that id.
         */
        public Builder setCodeId(String codeId) { return this; }

        /** Size of an express (template) ad view, in dp. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        /** Size of an image ad, in px. */
        public Builder setImageAcceptedSize(int width, int height) { return this; }

        public Builder setAdLoadType(TTAdLoadType type) { return this; }

        public Builder setRewardName(String name) { slot.rewardName = name; return this; }

        public Builder setRewardAmount(int amount) { slot.rewardAmount = amount; return this; }

        public Builder setUserData(String userData) { return this; }

        /** How many express ads one request loads (1 to 3). */
        public Builder setAdCount(int count) { slot.adCount = Math.max(1, Math.min(3, count)); return this; }

        public AdSlot build() {
            AdSlot copy = new AdSlot();
            copy.expressWidth = slot.expressWidth;
            copy.expressHeight = slot.expressHeight;
            copy.rewardName = slot.rewardName;
            copy.rewardAmount = slot.rewardAmount;
            copy.adCount = slot.adCount;
            return copy;
        }
    }
}
