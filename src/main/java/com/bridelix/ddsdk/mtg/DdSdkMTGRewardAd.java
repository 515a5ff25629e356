/*
 * Loads a Mintegral rewarded video for the given placement and unit IDs and plays it as soon as
 * the video is cached. The work is done by an anonymous listener that closes over the caller's
 * report URLs and activity. Show and click events are forwarded to DdSdkReportModel with ad type
 * "24". Load failure, show failure and ad close each finish the hosting activity, so the activity
 * ends with the ad attempt. The listener must be attached before load() is called, because the
 * load result arrives only through it.
 */
package com.bridelix.ddsdk.mtg;

import android.app.Activity;

import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;

public class DdSdkMTGRewardAd {

    /**
     * Each call builds a new handler and listener and keeps nothing in fields, so two calls start
     * two independent loads.
     */
    public void show(String app, String adId, String showUrl, String showUrlJson, String isoUrl, String oid, String reqPrice, Activity ac) {

        MTGRewardVideoHandler mbRewardVideoHandler = new MTGRewardVideoHandler(ac, app, adId);
        RewardVideoListener rewardVideoListener = new RewardVideoListener() {

            @Override
            public void onLoadSuccess(String placementId, String unitId) {
                LogUtil.log("MTGRewardVideoHandler onLoadSuccess.");
            }

            @Override
            public void onVideoLoadSuccess(String placementId, String unitId) {
                LogUtil.log("MTGRewardVideoHandler onVideoLoadSuccess.");
                //The video is cached successfully, you can play the video.
                if (mbRewardVideoHandler.isReady()) {
                    mbRewardVideoHandler.show("");
                }
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                LogUtil.log("MTGRewardVideoHandler onVideoLoadFail: " + errorMsg);
                ac.finish();
            }

            @Override
            public void onShowFail(String errorMsg) {
                LogUtil.log("MTGRewardVideoHandler onShowFail: " + errorMsg);
                ac.finish();
            }

            @Override
            public void onAdShow() {
                LogUtil.log("MTGRewardVideoHandler onAdShow.");
                DdSdkReportModel.reportShow(showUrl, showUrlJson);
                DdSdkReportModel.reportQuality(isoUrl, "24", reqPrice, ac);
            }

            @Override
            public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
                LogUtil.log("MTGRewardVideoHandler onAdClose.");
                ac.finish();
            }

            @Override
            public void onVideoAdClicked(String placementId, String unitId) {
                LogUtil.log("MTGRewardVideoHandler onVideoAdClicked.");
                DdSdkReportModel.reportClick(showUrl, showUrlJson, isoUrl, "24", oid, 0, 0, 0, 0, 0, 0, ac);
            }

            @Override
            public void onVideoComplete(String placementId, String unitId) {
                LogUtil.log("MTGRewardVideoHandler onVideoComplete.");

            }

            @Override
            public void onEndcardShow(String placementId, String unitId) {
                LogUtil.log("MTGRewardVideoHandler onEndcardShow.");
            }
        };

        mbRewardVideoHandler.setRewardVideoListener(rewardVideoListener);
        mbRewardVideoHandler.load();
    }
}
