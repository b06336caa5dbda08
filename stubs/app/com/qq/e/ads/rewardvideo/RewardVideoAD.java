// Stand-in for the GDT ad SDK's reward video. No ad network is reached: a load with a position id
// calls onADLoad; showing runs show, expose, reward, complete and close.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Log.i("RewardVideoAD", "loadAD " + posId);
        if (TextUtils.isEmpty(posId)) {
            listener.onError(new AdError(4001, "no position id"));
        } else {
            listener.onADLoad();
        }
    }

    public void showAD() {
        listener.onADShow();
        listener.onADExpose();
        listener.onReward();
        listener.onVideoComplete();
        listener.onADClose();
    }
}
