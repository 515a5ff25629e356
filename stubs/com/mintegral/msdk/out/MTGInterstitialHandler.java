/*
 * Stand-in for the Mintegral SDK, which cannot be had here: no network, everything happens at once on
 * the calling thread, and the ad is a plain placeholder view.
 */
package com.mintegral.msdk.out;

import android.app.Activity;

import java.util.Map;

public class MTGInterstitialHandler {

    private final Activity activity;
    private final Map<String, Object> properties;
    private InterstitialListener listener;

    public MTGInterstitialHandler(Activity activity, Map<String, Object> properties) {
        this.activity = activity;
        this.properties = properties;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    /** Loads, then shows. */
    public void show() {
        if (PlaceholderAd.isEmpty((String) properties.get("unit_id"))) {
            listener.onInterstitialLoadFail("unit id is empty");
            return;
        }
        listener.onInterstitialLoadSuccess();
        if (activity.isFinishing()) {
            listener.onInterstitialShowFail("activity is finishing");
            return;
        }
        PlaceholderAd.showOver(activity, listener::onInterstitialAdClick, listener::onInterstitialClosed);
        listener.onInterstitialShowSuccess();
    }
}
