/*
 * Stand-in for the Mintegral SDK, which cannot be had here: no network, everything happens at once on
 * the calling thread, and the ad is a plain placeholder view.
 */
package com.mintegral.msdk.out;

import android.view.ViewGroup;

public class MTGSplashHandler {

    /** The request type passed to the load listener: a load that shows at once. */
    private static final int LOAD_AND_SHOW = 1;
    /** The dismiss type: the ad was closed. */
    private static final int CLOSED = 1;

    private final String unitId;
    private long loadTimeOut;
    private MTGSplashLoadListener loadListener;
    private MTGSplashShowListener showListener;

    public MTGSplashHandler(String placementId, String unitId) {
        this.unitId = unitId;
    }

    /** Kept only: the placeholder loads at once. */
    public void setLoadTimeOut(long seconds) {
        loadTimeOut = seconds;
    }

    public void setSplashLoadListener(MTGSplashLoadListener listener) {
        loadListener = listener;
    }

    public void setSplashShowListener(MTGSplashShowListener listener) {
        showListener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        if (PlaceholderAd.isEmpty(unitId)) {
            loadListener.onLoadFailed("unit id is empty", LOAD_AND_SHOW);
            return;
        }
        loadListener.onLoadSuccessed(LOAD_AND_SHOW);
        container.addView(PlaceholderAd.create(container.getContext(), true, showListener::onAdClicked,
                () -> showListener.onDismiss(CLOSED)));
        showListener.onShowSuccessed();
    }
}
