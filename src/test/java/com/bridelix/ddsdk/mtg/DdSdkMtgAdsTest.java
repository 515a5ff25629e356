/*
 * Runs each ad adapter's show, click and close inside a Robolectric activity and compares two
 * records. The first is the callbacks, which this class receives itself and appends as words to
 * events. The second is the reports, whose path and query a local HTTP server pushes onto a queue.
 * Reports are checked by polling that queue in order, which works because the sender handles one
 * request at a time. Clicks and closes are made by finding the placeholder's "Ad" label and
 * "Close" button in the view tree.
 */
package com.bridelix.ddsdk.mtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bridelix.ddsdk.ad.DdSdkFlowAd;
import com.bridelix.ddsdk.ad.DdSdkFlowVideoAd;
import com.bridelix.ddsdk.ad.DdSdkInterAd;
import com.bridelix.ddsdk.ad.DdSdkSplashAd;
import com.bridelix.ddsdk.bean.FlowBean;
import com.bridelix.ddsdk.bean.FlowVideoBean;
import com.bridelix.ddsdk.model.DdSdkInterDialogModel;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Each job through its adapter, with the Mintegral stand-in and a local server that records the reports. */
@RunWith(RobolectricTestRunner.class)
public class DdSdkMtgAdsTest implements DdSdkFlowAd.FlowCallback, DdSdkFlowVideoAd.FlowVideoCallback,
        DdSdkInterAd.Callback, DdSdkSplashAd.CountdownCallback, DdSdkInterDialogModel.OtherInterCallback {

    /**
     * Filled on the server's handler thread and drained on the test thread, hence a blocking
     * queue.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /**
     * Each test reads it right after a show call, so the callbacks are expected during that call.
     */
    private final List<String> events = new ArrayList<>();
    private HttpServer server;
    private String base;
    private String showUrl;
    private String showUrlJson;
    private String isoUrl;
    private Activity ac;
    /**
     * Set by getFlowView, and read only by the flow video test.
     */
    private ViewGroup flowView;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the path and query are kept, which is exactly what the assertions compare.
            requests.add(exchange.getRequestURI().toString());
            // A length of -1 answers 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        showUrl = base + "/show";
        showUrlJson = "[\"" + base + "/track1\", \"" + base + "/track2\"]";
        isoUrl = base + "/iso";
        // setup() takes the activity through its lifecycle to resumed, so ad views can be added to
        // its content.
        ac = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void rewardVideo() throws Exception {
        // The reward ad is placed over the activity content, so clicks and closes are searched for
        // there.
        new DdSdkMTGRewardAd().show("app", "unit", showUrl, showUrlJson, isoUrl, "o1", "1.5", ac);
        assertShowReports("24");
        clickAd(content());
        assertClickReports("24");
        // Clicking must not end the activity; only closing does.
        assertFalse(ac.isFinishing());
        close(content());
        assertTrue(ac.isFinishing());
    }

    @Test
    public void flowAd() throws Exception {
        FrameLayout container = new FrameLayout(ac);
        FlowBean bean = new FlowBean();
        bean.getData().add(new FlowBean.DataBean());
        // Passes 1 as the style argument and a bean with one unclicked entry.
        new DdSdkMtgFlowAd().show("app", "unit", showUrl, showUrlJson, isoUrl, "o1", "1.5", container, ac, this, 1, bean);
        assertEquals(List.of("show"), events);
        assertEquals(1, container.getChildCount());
        assertShowReports("19");
        clickAd(container);
        assertClickReports("19");
        // Once the entry is marked clicked, a further click must send no report.
        bean.getData().get(0).setClicked(true);
        clickAd(container);
        assertNoMoreReports();
        close(container);
        // The Close button took the ad out of its container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void flowVideoReportsOneClick() throws Exception {
        new DdSdkMtgFlowVideoAd().show("app", "unit", showUrl, showUrlJson, isoUrl, "o1", "1.5", ac, this, new FlowVideoBean());
        assertEquals(List.of("view", "show"), events);
        // The height is set by the adapter, not by the caller.
        assertEquals(540, flowView.getLayoutParams().height);
        assertShowReports("20");
        clickAd(flowView);
        assertClickReports("20");
        // A second click sends nothing, even though the bean's entry was never marked clicked.
        clickAd(flowView);
        assertNoMoreReports();
    }

    @Test
    public void interstitial() throws Exception {
        new DdSdkMtgInterAd().show("app", "unit", showUrl, showUrlJson, isoUrl, "o1", "1.5", ac, this, this);
        // makeDdSdkInterDialogDismiss is called before show.
        assertEquals(List.of("dismiss", "show"), events);
        assertShowReports("16");
        clickAd(content());
        assertClickReports("16");
        close(content());
        assertReports(eventReport("close", "16"));
        assertEquals(List.of("dismiss", "show", "click", "close"), events);

        events.clear();
        // A finishing activity makes the next show fail, with dismiss still sent first and then
        // the error message below.
        ac.finish();
        new DdSdkMtgInterAd().show("app", "unit", showUrl, showUrlJson, isoUrl, "o1", "1.5", ac, this, this);
        assertEquals(List.of("dismiss", "error:加载广告错误: activity is finishing"), events);
    }

    @Test
    public void interstitialVideo() throws Exception {
        new DdSdkMtgInterVideoAd().show("app", "unit", showUrl, showUrlJson, isoUrl, "o1", "1.5", "30", ac);
        assertShowReports("30");
        clickAd(content());
        assertClickReports("30");
        close(content());
        assertReports(eventReport("close", "30"));
        // Closing this ad finishes the activity.
        assertTrue(ac.isFinishing());
    }

    @Test
    public void splash() throws Exception {
        FrameLayout container = new FrameLayout(ac);
        new DdSdkMtgSplashAd().show("app", "unit", showUrl, showUrlJson, isoUrl, "o1", "1.5", container, ac, this);
        assertEquals(List.of("show"), events);
        assertShowReports("18");
        clickAd(container);
        assertClickReports("18");
        close(container);
        // Closing the splash ends with finishCountdown, with no separate close callback.
        assertEquals(List.of("show", "click", "finishCountdown"), events);
    }

    @Test
    public void emptyUnitIdFailsEachJob() {
        FrameLayout container = new FrameLayout(ac);
        // Each of the four callback adapters reports an empty unit id as an error, each with its
        // own message text; the interstitial still sends dismiss first.
        new DdSdkMtgFlowAd().show("app", "", showUrl, showUrlJson, isoUrl, "o1", "1.5", container, ac, this, 1, new FlowBean());
        new DdSdkMtgFlowVideoAd().show("app", "", showUrl, showUrlJson, isoUrl, "o1", "1.5", ac, this, new FlowVideoBean());
        new DdSdkMtgInterAd().show("app", "", showUrl, showUrlJson, isoUrl, "o1", "1.5", ac, this, this);
        new DdSdkMtgSplashAd().show("app", "", showUrl, showUrlJson, isoUrl, "o1", "1.5", container, ac, this);
        assertEquals(List.of("error:unit id is empty", "error:unit id is empty", "dismiss",
                "error:加载广告错误: unit id is empty", "error:暂无广告: unit id is empty"), events);
        // No adapter put a view into the shared container.
        assertEquals(0, container.getChildCount());

        new DdSdkMTGRewardAd().show("app", "", showUrl, showUrlJson, isoUrl, "o1", "1.5", ac);
        assertTrue(ac.isFinishing());
        // A fresh activity is needed because the reward adapter has already finished ac.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        new DdSdkMtgInterVideoAd().show("app", "", showUrl, showUrlJson, isoUrl, "o1", "1.5", "30", other);
        assertTrue(other.isFinishing());
    }

    @Test
    public void flowHeightFollowsStyleAndWidthTheScreen() {
        FrameLayout container = new FrameLayout(ac);
        // Styles 3 and 5 add two views to one container, read back as children 0 and 1; the empty
        // JSON means no tracker requests.
        new DdSdkMtgFlowAd().show("app", "unit", showUrl, "", isoUrl, "o1", "1.5", container, ac, this, 3, new FlowBean());
        new DdSdkMtgFlowAd().show("app", "unit", showUrl, "", isoUrl, "o1", "1.5", container, ac, this, 5, new FlowBean());
        assertEquals(260, container.getChildAt(0).getLayoutParams().height);
        assertEquals(0, container.getChildAt(1).getLayoutParams().height);
        // The width equals the display width in pixels.
        assertEquals(ac.getResources().getDisplayMetrics().widthPixels, container.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void reportQueryJoinsAnExistingQuery() throws Exception {
        DdSdkReportModel.reportQuality(isoUrl + "?app=a", "19", "2", ac);
        // The existing "?app=a" makes the first pair join with '&' instead of '?'.
        assertReports("/iso?app=a&event=quality&type=19&price=2&pkg=" + ac.getPackageName());
    }

    @Test
    public void failedReportLeavesTheAdGoing() throws Exception {
        String dead;
        // The port is bound and closed at once, so nothing on it accepts the reports.
        try (ServerSocket socket = new ServerSocket(0)) {
            dead = "http://127.0.0.1:" + socket.getLocalPort();
        }
        new DdSdkMtgSplashAd().show("app", "unit", dead + "/show", "", dead + "/iso", "o1", "1.5", new FrameLayout(ac), ac, this);
        // The ad still shows; the failed reports are only logged.
        assertEquals(List.of("show"), events);
        assertNoMoreReports();
    }

    private void assertReports(String... expected) throws InterruptedException {
        for (String report : expected) {
            // Each report waits up to ten seconds; a timeout returns null and fails the
            // comparison, and the order must match the order of sending.
            assertEquals(report, requests.poll(10, TimeUnit.SECONDS));
        }
    }

    private void assertShowReports(String type) throws InterruptedException {
        // Expects the show URL, both trackers, then the quality event with price 1.5 and the given
        // type.
        assertReports("/show", "/track1", "/track2",
                "/iso?event=quality&type=" + type + "&price=1.5&pkg=" + ac.getPackageName());
    }

    private void assertClickReports(String type) throws InterruptedException {
        assertReports("/show", "/track1", "/track2", eventReport("click", type));
    }

    private String eventReport(String event, String type) {
        // The coordinates and size are all zero in these runs.
        return "/iso?event=" + event + "&type=" + type + "&oid=o1&down_x=0&down_y=0&up_x=0&up_y=0&width=0&height=0&pkg="
                + ac.getPackageName();
    }

    /** Reports go out one at a time in order, so a marker sent now arrives next when nothing else is queued. */
    private void assertNoMoreReports() throws InterruptedException {
        // The empty JSON keeps this to a single GET, so any stray report queued earlier is polled
        // first and fails the match.
        DdSdkReportModel.reportShow(base + "/marker", "");
        assertReports("/marker");
    }

    private View content() {
        return ac.findViewById(android.R.id.content);
    }

    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Takes the first view with matching text; if there is none, get(0) throws and the test
        // fails.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * The click handler sits on the view that holds the "Ad" label, not on the label, so the
     * parent is clicked.
     */
    private static void clickAd(View root) {
        ((View) find(root, "Ad").getParent()).performClick();
    }

    private static void close(View root) {
        // The Close button removes the ad from its parent before the close callback runs.
        find(root, "Close").performClick();
    }

    @Override
    public void getFlowView(ViewGroup view) {
        // Kept so the test can check the view's height and click it.
        flowView = view;
        events.add("view");
    }

    @Override
    public void show() {
        events.add("show");
    }

    @Override
    public void click() {
        events.add("click");
    }

    @Override
    public void close() {
        events.add("close");
    }

    @Override
    public void error(String msg) {
        // Keeps the message, so error texts can be compared exactly.
        events.add("error:" + msg);
    }

    @Override
    public void finishCountdown() {
        events.add("finishCountdown");
    }

    @Override
    public void makeDdSdkInterDialogDismiss() {
        // Recorded as "dismiss", which the interstitial sends before show or error.
        events.add("dismiss");
    }
}
