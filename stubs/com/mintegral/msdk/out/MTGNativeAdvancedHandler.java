/*
 * Stand-in for the Mintegral SDK, which cannot be had here: no network, everything happens at once on
 * the calling thread, and the ad is a plain placeholder view.
 */
package com.mintegral.msdk.out;

import android.app.Activity;
import android.view.ViewGroup;

public class MTGNativeAdvancedHandler {

    private final Activity activity;
    private final String unitId;
    private int width;
    private int height;
    private MTGMultiStateEnum closeButtonState;
    private int playMuteState;
    private int loopCount;
    private NativeAdvancedAdListener listener;
    private ViewGroup adView;

    public MTGNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    public void setNativeViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setCloseButtonState(MTGMultiStateEnum state) {
        closeButtonState = state;
    }

    /** Kept only: no video plays here. */
    public void setPlayMuteState(int state) {
        playMuteState = state;
    }

    /** Kept only: no video plays here. */
    public void autoLoopPlay(int count) {
        loopCount = count;
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (PlaceholderAd.isEmpty(unitId)) {
            listener.onLoadFailed("unit id is empty");
            return;
        }
        adView = PlaceholderAd.create(activity, closeButtonState == MTGMultiStateEnum.positive,
                listener::onClick, listener::onClose);
        adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        listener.onLoadSuccessed();
    }

    public ViewGroup getAdViewGroup() {
        return adView;
    }
}
