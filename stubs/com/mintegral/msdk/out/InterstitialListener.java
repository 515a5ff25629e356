/*
 * Stand-in for the Mintegral SDK, which cannot be had here: no network, everything happens at once on
 * the calling thread, and the ad is a plain placeholder view.
 */
package com.mintegral.msdk.out;

public interface InterstitialListener {
    void onInterstitialLoadFail(String msg);

    void onInterstitialLoadSuccess();

    void onInterstitialClosed();

    void onInterstitialAdClick();

    void onInterstitialShowSuccess();

    void onInterstitialShowFail(String msg);
}
