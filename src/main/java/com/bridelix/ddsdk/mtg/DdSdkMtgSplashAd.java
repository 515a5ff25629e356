/*
 * Loads and shows a Mintegral splash ad inside the caller's container in one step, with a load
 * timeout of 5, and relays the outcome to DdSdkSplashAd.CountdownCallback. Load failure and show
 * failure both reach callback.error with the same prefix. A successful show reports show and
 * quality with ad type "18" before calling callback.show. Dismissal ends the caller's countdown.
 */
package com.bridelix.ddsdk.mtg;

import android.app.Activity;
import android.widget.FrameLayout;

import com.mintegral.msdk.out.MTGSplashHandler;
import com.mintegral.msdk.out.MTGSplashLoadListener;
import com.mintegral.msdk.out.MTGSplashShowListener;
import com.bridelix.ddsdk.ad.DdSdkSplashAd;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;

public class DdSdkMtgSplashAd {

    public void show(String app, String adId, String showUrl, String showUrlJson, String isoUrl, String oid, String reqPrice, FrameLayout container, Activity ac, DdSdkSplashAd.CountdownCallback callback) {

        // Unlike the other handlers here, this one is built without the activity, which is used
        // only for the reports.
        MTGSplashHandler handler = new MTGSplashHandler(app, adId);
        handler.setLoadTimeOut(5L);
        handler.setSplashLoadListener(new MTGSplashLoadListener() {

            @Override
            public void onLoadSuccessed(int reqType) {
                LogUtil.log("MTG MTGSplashHandler onLoadSuccessed: " + reqType);
            }

            @Override
            public void onLoadFailed(String errorInfo, int reqType) {
                LogUtil.log("MTG MTGSplashHandler onLoadFailed: " + reqType + ": " + errorInfo);
                callback.error("暂无广告: " + errorInfo);
            }
        });

        handler.setSplashShowListener(new MTGSplashShowListener() {

            @Override
            public void onShowSuccessed() {
                LogUtil.log("MTG MTGSplashHandler onShowSuccessed.");
                DdSdkReportModel.reportShow(showUrl, showUrlJson);
                DdSdkReportModel.reportQuality(isoUrl, "18", reqPrice, ac);
                callback.show();
            }

            @Override
            public void onShowFailed(String errorInfo) {
                LogUtil.log("MTG MTGSplashHandler onShowFailed:" + errorInfo);
                callback.error("暂无广告: " + errorInfo);
            }

            // The type argument is ignored, so any dismissal ends the countdown.
            @Override
            public void onDismiss(int type) {
                LogUtil.log("MTG MTGSplashHandler onDismiss.");
                callback.finishCountdown();
            }

            // Ticks only log; the caller's countdown is ended by onDismiss, not driven from here.
            @Override
            public void onAdTick(long millisUntilFinished) {
                LogUtil.log("MTG MTGSplashHandler onAdTick.");
            }

            @Override
            public void onAdClicked() {
                LogUtil.log("MTG MTGSplashHandler onAdClicked.");
                DdSdkReportModel.reportClick(showUrl, showUrlJson, isoUrl, "18", oid, 0, 0, 0, 0, 0, 0, ac);
                callback.click();
            }
        });

        handler.loadAndShow(container);
    }
}
