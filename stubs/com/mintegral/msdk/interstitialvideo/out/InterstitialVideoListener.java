/*
 * Stand-in for the Mintegral SDK, which cannot be had here: no network, everything happens at once on
 * the calling thread, and the ad is a plain placeholder view.
 */
package com.mintegral.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {
    void onVideoLoadSuccess(String placementId, String unitId);

    void onLoadSuccess(String placementId, String unitId);

    void onVideoLoadFail(String errorMsg);

    void onAdShow();

    void onShowFail(String errorMsg);

    void onVideoAdClicked(String placementId, String unitId);

    void onVideoComplete(String placementId, String unitId);

    void onEndcardShow(String placementId, String unitId);

    void onAdClose(boolean isCompleteView);

    void onAdCloseWithIVReward(boolean isCompleteView, int rewardAlertStatus);
}
