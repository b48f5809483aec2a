// Stand-in for the Pangle/CSJ ads SDK (com.pangle.cn:ads-sdk-pro, not served by the registry): the description of an ad request, built with AdSlot.Builder; the loader reads the reward and the sizes from it.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private float expressWidth;
    private float expressHeight;
    private int imageWidth;
    private int imageHeight;
    private TTAdLoadType adLoadType = TTAdLoadType.UNKNOWN;
    private String rewardName;
    private int rewardAmount;
    private String userData;
    private int adCount = 1;

    private AdSlot() {
    }

    public String getCodeId() { return codeId; }

    public float getExpressViewAcceptedWidth() { return expressWidth; }

    public float getExpressViewAcceptedHeight() { return expressHeight; }

    public int getImgAcceptedWidth() { return imageWidth; }

    public int getImgAcceptedHeight() { return imageHeight; }

    public TTAdLoadType getAdLoadType() { return adLoadType; }

    public String getRewardName() { return rewardName; }

    public int getRewardAmount() { return rewardAmount; }

    public String getUserData() { return userData; }

    public int getAdCount() { return adCount; }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }

        /** Size of an express (template) ad view, in dp. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        /** Size of an image ad, in px. */
        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) { slot.adLoadType = type; return this; }

        public Builder setRewardName(String name) { slot.rewardName = name; return this; }

        public Builder setRewardAmount(int amount) { slot.rewardAmount = amount; return this; }

        public Builder setUserData(String userData) { slot.userData = userData; return this; }

        /** How many express ads one request loads (1 to 3). */
        public Builder setAdCount(int count) { slot.adCount = Math.max(1, Math.min(3, count)); return this; }

        public AdSlot build() {
            AdSlot copy = new AdSlot();
            copy.codeId = slot.codeId;
            copy.expressWidth = slot.expressWidth;
            copy.expressHeight = slot.expressHeight;
            copy.imageWidth = slot.imageWidth;
            copy.imageHeight = slot.imageHeight;
            copy.adLoadType = slot.adLoadType;
            copy.rewardName = slot.rewardName;
            copy.rewardAmount = slot.rewardAmount;
            copy.userData = slot.userData;
            copy.adCount = slot.adCount;
            return copy;
        }
    }
}
