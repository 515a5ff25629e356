/*
 * Turns each report into GET requests queued on one daemon thread. reportShow requests the show
 * URL, then each tracker from a JSON array. Quality, click and close events go to isoUrl with
 * their fields as the query. A click first queues the show URLs again, so the single sender's
 * order puts the trackers ahead of the click event. The flow variants pass straight through, and
 * callers return at once, with the HTTP status reaching only the log.
 */
package com.bridelix.ddsdk.model;

import android.content.Context;

import com.bridelix.ddsdk.util.LogUtil;

import org.json.JSONArray;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Reports shows, clicks and closes over HTTP. Every request is a GET sent off the UI thread, one at a
 * time in the order they were asked for; a failed request is only logged.
 */
public class DdSdkReportModel {

    /**
     * A single worker keeps requests in submission order, and as a daemon thread it does not keep
     * the process alive once other threads end.
     */
    private static final Executor SENDER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "DdSdkReport");
        thread.setDaemon(true);
        return thread;
    });

    /** GETs showUrl, then each URL of the JSON array showUrlJson; an empty one is skipped. */
    public static void reportShow(String showUrl, String showUrlJson) {
        SENDER.execute(() -> {
            get(showUrl);
            // A null or empty array means no trackers; the show URL has already been requested
            // above.
            if (showUrlJson == null || showUrlJson.isEmpty()) {
                return;
            }
            try {
                // Entries are fetched in array order; if the array fails to parse, the catch logs
                // it after the show URL has already gone out.
                JSONArray urls = new JSONArray(showUrlJson);
                for (int i = 0; i < urls.length(); i++) {
                    get(urls.optString(i));
                }
            } catch (Exception e) {
                LogUtil.log("DdSdkReportModel bad show url json: " + e);
            }
        });
    }

    public static void reportFlowShow(String showUrl, String showUrlJson) {
        reportShow(showUrl, showUrlJson);
    }

    public static void reportQuality(String isoUrl, String adType, String reqPrice, Context context) {
        // The package name is read here on the calling thread, before anything is queued, so
        // context must not be null; the query order is event, type, price, pkg.
        send(isoUrl, "event", "quality", "type", adType, "price", reqPrice, "pkg", context.getPackageName());
    }

    public static void reportClick(String showUrl, String showUrlJson, String isoUrl, String adType, String oid,
                                   int downX, int downY, int upX, int upY, int width, int height, Context context) {
        // Queued before the click event, so the show URL and its trackers are requested again
        // ahead of it.
        reportShow(showUrl, showUrlJson);
        sendEvent("click", isoUrl, adType, oid, downX, downY, upX, upY, width, height, context);
    }

    public static void reportFlowClick(String showUrl, String showUrlJson, String isoUrl, String adType, String oid,
                                       int downX, int downY, int upX, int upY, int width, int height, Context context) {
        reportClick(showUrl, showUrlJson, isoUrl, adType, oid, downX, downY, upX, upY, width, height, context);
    }

    public static void reportClose(String isoUrl, String adType, String oid,
                                   int downX, int downY, int upX, int upY, int width, int height, Context context) {
        sendEvent("close", isoUrl, adType, oid, downX, downY, upX, upY, width, height, context);
    }

    private static void sendEvent(String event, String isoUrl, String adType, String oid,
                                  int downX, int downY, int upX, int upY, int width, int height, Context context) {
        // Only values are URL-encoded, and names go in as they are; ints become their decimal
        // text, so zero coordinates give down_x=0.
        send(isoUrl, "event", event, "type", adType, "oid", oid, "down_x", downX, "down_y", downY,
                "up_x", upX, "up_y", upY, "width", width, "height", height, "pkg", context.getPackageName());
    }

    /** GETs isoUrl with the name and value pairs as its query. */
    private static void send(String isoUrl, Object... pairs) {
        // With no isoUrl, nothing is queued or logged.
        if (isoUrl == null || isoUrl.isEmpty()) {
            return;
        }
        SENDER.execute(() -> {
            try {
                StringBuilder url = new StringBuilder(isoUrl);
                // pairs must alternate name and value with an even length, because each step reads
                // pairs[i + 1].
                for (int i = 0; i < pairs.length; i += 2) {
                    // '?' starts the query only for the first pair and only when isoUrl has none
                    // yet: "…/iso?app=a" with event=quality gives "…/iso?app=a&event=quality".
                    url.append(i == 0 && isoUrl.indexOf('?') < 0 ? '?' : '&').append(pairs[i]).append('=')
                            .append(URLEncoder.encode(String.valueOf(pairs[i + 1]), "UTF-8"));
                }
                get(url.toString());
            } catch (UnsupportedEncodingException e) {
                LogUtil.log("DdSdkReportModel report failed: " + isoUrl + ": " + e);
            }
        });
    }

    private static void get(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            // The request is actually sent by getResponseCode below, and any failure, including a
            // malformed URL, lands in the catch.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            // A slow host holds the single sender, and every report queued behind it, until these
            // ten-second limits run out.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Only the status code is read; the response body is not.
            LogUtil.log("DdSdkReportModel " + connection.getResponseCode() + " " + url);
        } catch (Exception e) {
            LogUtil.log("DdSdkReportModel report failed: " + url + ": " + e);
        } finally {
            if (connection != null) {
                // Runs on both success and failure, so the connection is released either way.
                connection.disconnect();
            }
        }
    }
}
