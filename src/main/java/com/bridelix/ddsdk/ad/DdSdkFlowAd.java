/*
 * Declares the two callbacks a flow ad's caller receives: show, or error with a message.
 */
package com.bridelix.ddsdk.ad;

public class DdSdkFlowAd {

    public interface FlowCallback {
        void show();

        void error(String msg);
    }
}
