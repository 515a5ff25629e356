/*
 * Loads a Mintegral interstitial video and plays it once the video is cached. The hosting activity
 * is finished on load failure, show failure or close. Unlike the other classes here, the ad type
 * sent to the reports comes from the isoAdType argument rather than a fixed code, so the same
 * class serves whatever type the caller passes. Show, click and close each produce a report, and
 * close is reported before the activity is finished.
 */
package com.bridelix.ddsdk.mtg;

import android.app.Activity;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;

public class DdSdkMtgInterVideoAd {

    public void show(String app, String adId, String showUrl, String showUrlJson, String isoUrl, String oid, String reqPrice, String isoAdType, Activity ac) {

        MTGInterstitialVideoHandler mbInterstitialVideoHandler = new MTGInterstitialVideoHandler(ac, app, adId);
        InterstitialVideoListener listener = new InterstitialVideoListener() {
            @Override
            public void onVideoLoadSuccess(String placementId, String unitId) {
                LogUtil.log("MTG MTGInterstitialVideoHandler onVideoLoadSuccess.");
                // Showing from the video-cached callback rather than from onLoadSuccess means
                // playback starts only after the media is ready. No isReady check is made here,
                // unlike in the rewarded class.
                mbInterstitialVideoHandler.show();
            }

            @Override
            public void onLoadSuccess(String placementId, String unitId) {
                LogUtil.log("MTG MTGInterstitialVideoHandler onLoadSuccess.");

            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                LogUtil.log("MTG MTGInterstitialVideoHandler onVideoLoadFail: " + errorMsg);
                ac.finish();
            }

            @Override
            public void onAdShow() {
                LogUtil.log("MTG MTGInterstitialVideoHandler onAdShow.");
                DdSdkReportModel.reportShow(showUrl, showUrlJson);
                DdSdkReportModel.reportQuality(isoUrl, isoAdType, reqPrice, ac);
            }

            @Override
            public void onShowFail(String errorMsg) {
                LogUtil.log("MTG MTGInterstitialVideoHandler onShowFail: " + errorMsg);
                ac.finish();
            }

            @Override
            public void onVideoAdClicked(String placementId, String unitId) {
                LogUtil.log("MTG MTGInterstitialVideoHandler onVideoAdClicked.");
                DdSdkReportModel.reportClick(showUrl, showUrlJson, isoUrl, isoAdType, oid, 0, 0, 0, 0, 0, 0, ac);
            }

            @Override
            public void onVideoComplete(String placementId, String unitId) {
                LogUtil.log("MTG MTGInterstitialVideoHandler onVideoComplete.");
            }

            @Override
            public void onEndcardShow(String placementId, String unitId) {
                LogUtil.log("MTG MTGInterstitialVideoHandler onEndcardShow.");
            }

            @Override
            public void onAdClose(boolean isCompleteView) {
                LogUtil.log("MTG MTGInterstitialVideoHandler onAdClose.");
                // The close report is sent before finish(), and close is the only path here that
                // sends one. The failure callbacks finish without reporting.
                DdSdkReportModel.reportClose(isoUrl, isoAdType, oid, 0, 0, 0, 0, 0, 0, ac);
                ac.finish();
            }

            // This callback only logs. finish is called only from onAdClose and the two failure
            // callbacks.
            @Override
            public void onAdCloseWithIVReward(boolean isCompleteView, int rewardAlertStatus) {
                LogUtil.log("MTG MTGInterstitialVideoHandler onAdCloseWithIVReward.");
            }
        };
        mbInterstitialVideoHandler.setInterstitialVideoListener(listener);
        mbInterstitialVideoHandler.load();
    }
}
