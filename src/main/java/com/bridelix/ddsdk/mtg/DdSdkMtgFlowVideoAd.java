/*
 * Loads a Mintegral native advanced ad at screen width and a fixed height of 540, and hands the
 * resulting view to the caller instead of attaching it. On success the caller receives the view
 * through getFlowView and is then told to show it. Show and quality reports use ad type "20". A
 * click is reported only while the bean's single data item is not yet marked clicked, and the
 * listener marks it after reporting. All handler settings are applied before the listener is set
 * and load() is called.
 */
package com.bridelix.ddsdk.mtg;

import android.app.Activity;

import com.mintegral.msdk.out.MTGMultiStateEnum;
import com.mintegral.msdk.out.MTGNativeAdvancedHandler;
import com.mintegral.msdk.out.NativeAdvancedAdListener;
import com.bridelix.ddsdk.ad.DdSdkFlowVideoAd;
import com.bridelix.ddsdk.bean.FlowVideoBean;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

public class DdSdkMtgFlowVideoAd {

    public void show(String app, String adId, String showUrl, String showUrlJson, String isoUrl, String oid, String reqPrice, Activity ac, DdSdkFlowVideoAd.FlowVideoCallback callback, FlowVideoBean bean) {

        MTGNativeAdvancedHandler mbNativeAdvancedHandler = new MTGNativeAdvancedHandler(ac, app, adId);
        mbNativeAdvancedHandler.setNativeViewSize(ToolsUtil.getWidth(ac), 540); //The size of the native ads view.
        mbNativeAdvancedHandler.setCloseButtonState(MTGMultiStateEnum.positive);  //Whether to display the close icon
        mbNativeAdvancedHandler.setPlayMuteState(1);//Video autoplay mute state
        mbNativeAdvancedHandler.autoLoopPlay(3);//Video autoplay loop count
        NativeAdvancedAdListener nativeAdListener = new NativeAdvancedAdListener() {

            @Override
            public void onLoadSuccessed() {
                LogUtil.log("MTGNativeAdvancedHandler onLoadSuccessed.");
                // getFlowView is called before show, so the caller already holds the view when it
                // is told to display it. This class itself attaches the view nowhere.
                callback.getFlowView(mbNativeAdvancedHandler.getAdViewGroup());
                callback.show();
                DdSdkReportModel.reportFlowShow(showUrl, showUrlJson);
                DdSdkReportModel.reportQuality(isoUrl, "20", reqPrice, ac);
            }

            @Override
            public void onLoadFailed(String msg) {
                callback.error(msg);
                LogUtil.log("MTGNativeAdvancedHandler onLoadFailed: " + msg);
            }

            @Override
            public void onLogImpression() {
                LogUtil.log("MTGNativeAdvancedHandler onLogImpression.");
            }

            @Override
            public void onClick() {
                LogUtil.log("MTGNativeAdvancedHandler onClick.");
                // Unlike the list-based bean in the flow ad, getData here returns one item. Its
                // flag becomes true after the first report, so repeated clicks on the same bean
                // send only one click report.
                if (!bean.getData().isClicked()) {
                    DdSdkReportModel.reportFlowClick(showUrl, showUrlJson, isoUrl, "20", oid, 0, 0, 0, 0, 0, 0, ac);
                    bean.getData().setClicked(true);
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
