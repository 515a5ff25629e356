package com.bridelix.ddsdk.util;

import android.content.Context;

public class ToolsUtil {

    /** The screen width in pixels. */
    public static int getWidth(Context context) {
        // Read from the context's resources on each call; a null context throws.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
