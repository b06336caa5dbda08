// Stand-in for the ad layer's splash ad callbacks.
package com.ym.admodule.listener;

public abstract class ZXADSplashListener {
    public abstract void onAdShow();

    public abstract void onAdSkip();

    public abstract void onError(String errorMsg);
}
