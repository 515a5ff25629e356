/*
 * Declares the callbacks an interstitial ad's caller receives: show, click, close, or error with a
 * message.
 */
package com.bridelix.ddsdk.ad;

public class DdSdkInterAd {

    public interface Callback {
        void show();

        void click();

        void close();

        void error(String msg);
    }
}
