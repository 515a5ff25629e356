/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.bridelix.ddsdk.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "DdSdk";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
