/*
 * Loads a Mintegral native advanced ad sized to the screen width and to a height chosen from the
 * style code, and on success inserts the SDK's view into the caller's container. Load results go
 * back to the caller through DdSdkFlowAd.FlowCallback. Show, quality and click events are reported
 * with ad type "19". The bean passed in carries the clicked flag that limits click reports.
 * Handler settings are applied before the listener is set, and load() is called last, so every
 * setting is in place when the request starts.
 */
package com.bridelix.ddsdk.mtg;

import android.app.Activity;
import android.widget.FrameLayout;

import com.mintegral.msdk.out.MTGMultiStateEnum;
import com.mintegral.msdk.out.MTGNativeAdvancedHandler;
import com.mintegral.msdk.out.NativeAdvancedAdListener;
import com.bridelix.ddsdk.ad.DdSdkFlowAd;
import com.bridelix.ddsdk.bean.FlowBean;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

public class DdSdkMtgFlowAd {

    public void show(String app, String adId, String showUrl, String showUrlJson, String isoUrl, String oid, String reqPrice, FrameLayout container, Activity ac, DdSdkFlowAd.FlowCallback flowCallback, int style, FlowBean bean) {

        // Maps the style code to a view height: for example, style 4 gives 400 and style 62 gives
        // 150. Any style not listed leaves the height at 0.
        int height = 0;
        if (1 == style) {
            height = 460;
        } else if (4 == style) {
            height = 400;
        } else if (6 == style) {
            height = 200;
        } else if (3 == style) {
            height = 260;
        } else if (22 == style) {
            height = 100;
        } else if (62 == style) {
            height = 150;
        }

        // A fresh handler is made on each call, so each show request is a separate load with its
        // own listener.
        MTGNativeAdvancedHandler mbNativeAdvancedHandler = new MTGNativeAdvancedHandler(ac, app, adId);
        mbNativeAdvancedHandler.setNativeViewSize(ToolsUtil.getWidth(ac), height); //The size of the native ads view.
        mbNativeAdvancedHandler.setCloseButtonState(MTGMultiStateEnum.positive);  //Whether to display the close icon
        mbNativeAdvancedHandler.setPlayMuteState(1);//Video autoplay mute state
        mbNativeAdvancedHandler.autoLoopPlay(3);//Video autoplay loop count
        NativeAdvancedAdListener nativeAdListener = new NativeAdvancedAdListener() {

            @Override
            public void onLoadSuccessed() {
                LogUtil.log("MTGNativeAdvancedHandler onLoadSuccessed.");
                // The view is added to the container before flowCallback.show() runs, so the ad is
                // already attached when the caller is notified.
                container.addView(mbNativeAdvancedHandler.getAdViewGroup());
                flowCallback.show();
                DdSdkReportModel.reportFlowShow(showUrl, showUrlJson);
                DdSdkReportModel.reportQuality(isoUrl, "19", reqPrice, ac);
            }

            @Override
            public void onLoadFailed(String msg) {
                // On failure nothing is added to the container, and the caller gets the SDK
                // message unchanged.
                flowCallback.error(msg);
                LogUtil.log("MTGNativeAdvancedHandler onLoadFailed: " + msg);
            }

            @Override
            public void onLogImpression() {
                LogUtil.log("MTGNativeAdvancedHandler onLogImpression.");
            }

            @Override
            public void onClick() {
                LogUtil.log("MTGNativeAdvancedHandler onClick.");
                // Only the first item's clicked flag is checked, so getData must be non-empty. The
                // flag is set after the first report, so a click is reported at most once per bean.
                if (!bean.getData().get(0).isClicked()) {
                    DdSdkReportModel.reportFlowClick(showUrl, showUrlJson, isoUrl, "19", oid, 0, 0, 0, 0, 0, 0, ac);
                    bean.getData().get(0).setClicked(true);
                }
            }

            @Override
            public void onLeaveApp() {
                LogUtil.log("MTGNativeAdvancedHandler onLeaveApp.");
            }

            @Override
            public void showFullScreen() {
                LogUtil.log("MTGNativeAdvancedHandler showFullScreen.");
            }

            @Override
            public void closeFullScreen() {
                LogUtil.log("MTGNativeAdvancedHandler closeFullScreen.");
            }

            @Override
            public void onClose() {
                LogUtil.log("MTGNativeAdvancedHandler onClose.");
            }
        };

        mbNativeAdvancedHandler.setAdListener(nativeAdListener);
        mbNativeAdvancedHandler.load();
    }
}
