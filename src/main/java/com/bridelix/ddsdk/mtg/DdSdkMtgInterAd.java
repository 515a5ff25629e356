/*
 * Requests a Mintegral interstitial for a placement and unit, and relays its lifecycle to the
 * caller's DdSdkInterAd.Callback. Show, quality, click and close events are reported with ad type
 * "16". A second callback, OtherInterCallback, is told to dismiss the waiting dialog once the
 * attempt ends in a shown ad or a failure. This class calls show() directly with no load() step,
 * and it never finishes the activity.
 */
package com.bridelix.ddsdk.mtg;

import android.app.Activity;

import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.out.InterstitialListener;
import com.mintegral.msdk.out.MTGInterstitialHandler;
import com.bridelix.ddsdk.ad.DdSdkInterAd;
import com.bridelix.ddsdk.model.DdSdkInterDialogModel;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;

import java.util.HashMap;

public class DdSdkMtgInterAd {

    public void show(String app, String adId, String showUrl, String showUrlJson, String isoUrl, String oid, String reqPrice, Activity ac, DdSdkInterAd.Callback callback, DdSdkInterDialogModel.OtherInterCallback otherInterCallback) {

        // The SDK handler takes its IDs through a property map: the app argument goes under the
        // placement key and adId under the literal "unit_id" key.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(MIntegralConstans.PLACEMENT_ID, app);
        properties.put("unit_id", adId);

        MTGInterstitialHandler handler = new MTGInterstitialHandler(ac, properties);
        handler.setInterstitialListener(new InterstitialListener() {

            @Override
            public void onInterstitialLoadFail(String msg) {
                LogUtil.log("MTG MTGInterstitialHandler onInterstitialLoadFail: " + msg);
                // The waiting dialog is dismissed on load or show failure as well as on show
                // success, so it never outlives the attempt.
                otherInterCallback.makeDdSdkInterDialogDismiss();
                // Load failures and show failures reach the caller through the same error method
                // with the same prefix, so the method alone does not tell them apart.
                callback.error("加载广告错误: " + msg);
            }

            @Override
            public void onInterstitialLoadSuccess() {
                LogUtil.log("MTG MTGInterstitialHandler onInterstitialLoadSuccess.");
            }

            @Override
            public void onInterstitialClosed() {
                LogUtil.log("MTG MTGInterstitialHandler onInterstitialClosed.");
                DdSdkReportModel.reportClose(isoUrl, "16", oid, 0, 0, 0, 0, 0, 0, ac);
                callback.close();
            }

            @Override
            public void onInterstitialAdClick() {
                LogUtil.log("MTG MTGInterstitialHandler onInterstitialAdClick.");
                DdSdkReportModel.reportClick(showUrl, showUrlJson, isoUrl, "16", oid, 0, 0, 0, 0, 0, 0, ac);
                callback.click();
            }

            @Override
            public void onInterstitialShowSuccess() {
                LogUtil.log("MTG MTGInterstitialHandler onInterstitialShowSuccess.");
                otherInterCallback.makeDdSdkInterDialogDismiss();
                DdSdkReportModel.reportShow(showUrl, showUrlJson);
                DdSdkReportModel.reportQuality(isoUrl, "16", reqPrice, ac);
                callback.show();
            }

            @Override
            public void onInterstitialShowFail(String msg) {
                LogUtil.log("MTG MTGInterstitialHandler onInterstitialShowFail: " + msg);
                otherInterCallback.makeDdSdkInterDialogDismiss();
                callback.error("加载广告错误: " + msg);
            }
        });

        // The listener is attached before show() is called so that every outcome of this request
        // reaches it.
        handler.show();
    }
}
