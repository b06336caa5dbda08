// Stand-in for the ad layer's reward video callbacks.
package com.ym.admodule.listener;

public interface ZXADVideoListener {
    void onError(String errorMsg);

    void onSuccess();

    void onAdShow();

    void onAdClose();

    void onAdVideoBarClick();
}
