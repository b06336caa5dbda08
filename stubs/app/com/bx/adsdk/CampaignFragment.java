// Stand-in for the campaign ad SDK's page. It shows a plain view; requestAd asks the app for an ad
// as the campaign's page would, and each video event the app reports back is logged.
package com.bx.adsdk;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class CampaignFragment extends Fragment {
    public static final String TAG = "CampaignFragment";
    private String uid;
    private String placeId;
    private CampaignCallback callback;

    public static CampaignFragment newInstance(String uid) {
        CampaignFragment fragment = new CampaignFragment();
        fragment.uid = uid;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText("campaign " + placeId + " / " + uid);
        return view;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setCallback(CampaignCallback callback) {
        this.callback = callback;
    }

    /**
     * Asks the app for an ad; returns the request id its events come back under.
     */
    public String requestAd(String adType, String pid) throws JSONException {
        String requestId = UUID.randomUUID().toString();
        callback.showAd(new JSONObject().put("adType", adType).put("pid", pid).put("requestId", requestId).toString());
        return requestId;
    }

    public void setVideoLoad(String requestId) {
        Log.i(TAG, "load " + requestId);
    }

    public void setVideoError(String requestId) {
        Log.i(TAG, "error " + requestId);
    }

    public void setVideoExposeComplete(String requestId) {
        Log.i(TAG, "expose " + requestId);
    }

    public void setVideoClickComplete(String requestId) {
        Log.i(TAG, "click " + requestId);
    }

    public void setVideoClose(String requestId) {
        Log.i(TAG, "close " + requestId);
    }

    public void setVideoSkip(String requestId) {
        Log.i(TAG, "skip " + requestId);
    }

    public void setVideoComplete(String requestId) {
        Log.i(TAG, "complete " + requestId);
    }
}
