/*
 * Stand-in for the Mintegral SDK, which cannot be had here: no network, everything happens at once on
 * the calling thread, and the ad is a plain placeholder view.
 */
package com.mintegral.msdk.out;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The placeholder ad: a solid-coloured FrameLayout with the word "Ad" and, when asked for, a "Close" button. */
public final class PlaceholderAd {

    private PlaceholderAd() {
    }

    public static FrameLayout create(Context context, boolean closable, Runnable onClick, Runnable onClose) {
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(Color.rgb(30, 58, 138));
        ad.setOnClickListener(v -> onClick.run());
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextColor(Color.WHITE);
        ad.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (closable) {
            Button close = new Button(context);
            close.setText("Close");
            close.setOnClickListener(v -> {
                ViewGroup parent = (ViewGroup) ad.getParent();
                if (parent != null) {
                    parent.removeView(ad);
                }
                onClose.run();
            });
            ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return ad;
    }

    /** Puts a closable placeholder over the activity's content. */
    public static void showOver(Activity activity, Runnable onClick, Runnable onClose) {
        activity.addContentView(create(activity, true, onClick, onClose), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static boolean isEmpty(String unitId) {
        return unitId == null || unitId.isEmpty();
    }
}
