// Stand-in for the campaign ad SDK's callback: the campaign page asks the app for an ad through it.
package com.bx.adsdk;

import android.util.Log;

public class CampaignCallback {
    public void showAd(String data) {
        Log.i(CampaignFragment.TAG, "showAd " + data);
    }
}
