/*
 * Stand-in for the Mintegral SDK, which cannot be had here: no network, everything happens at once on
 * the calling thread, and the ad is a plain placeholder view.
 */
package com.mintegral.msdk.out;

import android.app.Activity;

public class MTGRewardVideoHandler {

    private final Activity activity;
    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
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

    public boolean isReady() {
        return ready;
    }

    public void show(String rewardId) {
        if (!ready) {
            listener.onShowFail("no ad is loaded");
            return;
        }
        ready = false;
        PlaceholderAd.showOver(activity, () -> listener.onVideoAdClicked(placementId, unitId),
                () -> listener.onAdClose(false, rewardId, 0));
        listener.onAdShow();
    }
}
