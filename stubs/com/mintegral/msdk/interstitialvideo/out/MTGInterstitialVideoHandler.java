/*
 * Stand-in for the Mintegral SDK, which cannot be had here: no network, everything happens at once on
 * the calling thread, and the ad is a plain placeholder view.
 */
package com.mintegral.msdk.interstitialvideo.out;

import android.app.Activity;

import com.mintegral.msdk.out.PlaceholderAd;

public class MTGInterstitialVideoHandler {

    private final Activity activity;
    private final String placementId;
    private final String unitId;
    private InterstitialVideoListener listener;
    private boolean ready;

    public MTGInterstitialVideoHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (PlaceholderAd.isEmpty(unitId)) {
            listener.onVideoLoadFail("unit id is empty");
            return;
        }
        ready = true;
        listener.onLoadSuccess(placementId, unitId);
        listener.onVideoLoadSuccess(placementId, unitId);
    }

    public void show() {
        if (!ready) {
            listener.onShowFail("no ad is loaded");
            return;
        }
        ready = false;
        PlaceholderAd.showOver(activity, () -> listener.onVideoAdClicked(placementId, unitId),
                () -> listener.onAdClose(false));
        listener.onAdShow();
    }
}
