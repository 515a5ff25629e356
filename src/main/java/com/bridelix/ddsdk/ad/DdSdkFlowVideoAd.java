/*
 * Declares the callbacks for a flow video ad: getFlowView with the ad's view, show, or error with
 * a message.
 */
package com.bridelix.ddsdk.ad;

import android.view.ViewGroup;

public class DdSdkFlowVideoAd {

    public interface FlowVideoCallback {
        void getFlowView(ViewGroup view);

        void show();

        void error(String msg);
    }
}
