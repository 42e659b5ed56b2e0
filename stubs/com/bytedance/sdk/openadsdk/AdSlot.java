/*
 * Stand-in for the ad SDK's ad request: the values a rewarded ad is loaded with.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    String rewardName;
    int rewardAmount;
    String userId;

    @Override
    public String toString() {
        return "AdSlot{codeId=" + codeId + ", rewardName=" + rewardName + ", rewardAmount=" + rewardAmount + ", userId=" + userId + "}";
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }
        /**
         * Deep link, express view size and orientation are ignored in this stub and never reach
         * the slot; the SDK's builder keeps them.
         */
        public Builder setSupportDeepLink(boolean supportDeepLink) { return this; }
        public Builder setRewardName(String rewardName) { slot.rewardName = rewardName; return this; }
        public Builder setRewardAmount(int rewardAmount) { slot.rewardAmount = rewardAmount; return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { return this; }
        public Builder setUserID(String userId) { slot.userId = userId; return this; }
        public Builder setOrientation(int orientation) { return this; }

        public AdSlot build() {
            return slot;
        }
    }
}
