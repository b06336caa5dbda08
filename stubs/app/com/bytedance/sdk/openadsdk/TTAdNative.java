// Stand-in for the TT ad SDK's ad loader (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;
import android.util.Log;

public class TTAdNative {
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        Log.i(TTAdSdk.TAG, "loadRewardVideoAd " + adSlot.codeId);
        if (TextUtils.isEmpty(adSlot.codeId)) {
            listener.onError(40001, "no code id");
            return;
        }
        // Called synchronously here; the TT SDK calls back only after loading.
        listener.onRewardVideoAdLoad(new TTRewardVideoAd());
        listener.onRewardVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
