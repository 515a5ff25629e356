/*
 * Declares the splash ad callbacks: show, click, error with a message, and finishCountdown.
 */
package com.bridelix.ddsdk.ad;

public class DdSdkSplashAd {

    public interface CountdownCallback {
        void show();

        void click();

        void error(String msg);

        void finishCountdown();
    }
}
