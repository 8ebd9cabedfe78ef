/*
 * Runs the SDK through a host app's calls under Robolectric, with every HTTP request routed
 * through a local AdServer that records each request's path and query. Each test connects first
 * and waits for the openApp report. Ads are then put in the ad cache or fetched, the splash ad is
 * shown, its window is found among the window manager's views, and the requests, callbacks,
 * started activities and cache contents are checked. Network failures come from pointing the proxy
 * at a closed port, and offline state from clearing the active network.
 */
package com.veldania.juli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldania.juli.advert.SplashAd;
import com.veldania.juli.factory.JuliConnect;
import com.veldania.juli.request.report.AppData;
import com.veldania.juli.ui.activity.JuliWebViewActivity;
import com.veldania.juli.util.CacheHelper;
import com.veldania.juli.util.ErrorUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.ServerSocket;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

/** The SDK, used as a host app uses it, against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JuliTest {
    /**
     * Web ad with every id set, so click reports carry all of them; it is clickable and opens its
     * promo page.
     */
    private static final String WEB_AD = "{\"ad_app_id\":\"101\",\"ad_user_id\":\"9001\",\"trans_id\":\"t101\",\"type\":\"web\","
            + "\"splash_click\":true,\"img_url\":\"http://ads.example/img/ad.png\",\"event_url\":\"http://www.example.com/promo\"}";
    /**
     * Download ad with no user or transaction id; clicking it downloads the apk url.
     */
    private static final String DOWNLOAD_AD = "{\"ad_app_id\":\"102\",\"type\":\"download\",\"splash_click\":true,"
            + "\"img_url\":\"http://ads.example/img/ad.png\",\"event_url\":\"http://www.example.com/app.apk\"}";
    private static AdServer server;
    private Application app;
    private Activity activity;
    /**
     * Splash listener callbacks, in the order they arrive.
     */
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Setting the JVM proxy properties sends plain HTTP for any host, such as ads.example,
        // through the local server, so the ad urls need no real network.
        server = AdServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Before
    public void connect() {
        // Cleared so request counts belong to this test only; the server keeps running across
        // tests.
        server.requests.clear();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        JuliConnect.getInstance().connectJuli(activity, "app1", "secret1");
        // Waiting here means each test starts after connect's start-up requests have reached the
        // server.
        waitFor(() -> requested("/report/openApp") > 0);
    }

    private static void waitFor(BooleanSupplier done) {
        // At most 250 rounds of 20 ms, about 5 seconds; each round runs queued main-looper work,
        // which is where Volley delivers responses.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private static long requested(String path) {
        // Locked because server threads add to the list while the test reads it; a request matches
        // only when its path is followed directly by a query.
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.startsWith(path + "?")).count();
        }
    }

    private static String query(String path) {
        synchronized (server.requests) {
            // Returns the text after path? for the first matching request, and throws when there
            // is none.
            return server.requests.stream().filter(r -> r.startsWith(path + "?")).findFirst().get().substring(path.length() + 1);
        }
    }

    private SplashAd splash() {
        // A 3000 ms show time, which the first splash test runs out by idling the main looper for
        // 3 seconds.
        SplashAd ad = new SplashAd(activity).setShowTimes(3000);
        ad.setSplashListener(new SplashAd.SplashListener() {
            public void onReceivedAd(SplashAd splashAd) { events.add("received"); }
            public void onFinishAd(SplashAd splashAd) { events.add("finish"); }
            public void onFailedToReceivedAd(SplashAd splashAd, String error) { events.add("failed " + error); }
        });
        return ad;
    }

    private ViewGroup shownWindow() {
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View view : wm.getViews()) {
            // The splash window is the view group whose first child is the ad image, and its
            // second child is the skip text; null means no splash is shown.
            if (view instanceof ViewGroup && ((ViewGroup) view).getChildAt(0) instanceof ImageView) {
                return (ViewGroup) view;
            }
        }
        return null;
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the SDK's connectivity lookups report offline.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void connectCachesMonitorsAndReportsOpenApp() {
        // Monitors are stored as json after init; the test expects five of them and exactly one
        // init request.
        waitFor(() -> CacheHelper.getMonitorCache(app).contains("openapp"));
        assertEquals(5, AppData.getInstance().monitors.size());
        assertEquals(1, requested("/adapi/init"));
    }

    @Test
    public void disconnectReportsCloseAppAndStopsListening() {
        JuliConnect.getInstance().disConnectJuli();
        waitFor(() -> requested("/report/closeApp") == 1);
        // unregisterReceiver removes every registration of that receiver, so no connectivity
        // receiver remains.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }

    @Test
    public void splashFromCacheShowsReportsFlushesAndHidesAfterShowTime() {
        // A cached ad is shown at once, before any network work: received is already recorded when
        // show returns.
        CacheHelper.saveAdCache("101", WEB_AD, app);
        splash().show();
        ViewGroup window = shownWindow();
        assertEquals("跳过 >", ((TextView) window.getChildAt(1)).getText().toString());
        assertEquals("[received]", events.toString());
        waitFor(() -> requested("/report/adShow") == 1 && requested("/advertising/adFlush") == 1
                && ((ImageView) window.getChildAt(0)).getDrawable() != null);
        // The flush request names the ad just shown, with ad_format=1 as in every splash report
        // here.
        assertTrue(query("/advertising/adFlush").contains("&ad_app_id=101&ad_format=1"));

        // Running 3 seconds of main-looper time passes the show time, so finish follows and the
        // window is removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[received, finish]", events.toString());
        assertEquals(null, shownWindow());
    }

    @Test
    public void splashWithEmptyCacheFetchesAndCachesAdsThenFailsWithNoAd() {
        // With nothing cached, ads 101 and 102 are fetched and cached, yet this show still fails
        // with 2001.
        splash().show();
        waitFor(() -> events.size() == 1);
        assertEquals("[failed 2001]", events.toString());
        assertEquals(2, CacheHelper.getAdCache(app).size());
        assertTrue(CacheHelper.getAdCache(app).get("102").contains("app.apk"));
    }

    @Test
    public void splashWithUnreachableServerFailsWithErrorCode() throws Exception {
        // Binding and then closing a socket gives a free port with nothing listening, so every
        // connection is refused, which ErrorUtil reports as NO_NETWORK.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            splash().show();
            waitFor(() -> events.size() == 1);
        } finally {
            // Restored in finally so that later tests reach the server again.
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        assertEquals("[failed " + ErrorUtil.NO_NETWORK + "]", events.toString());
    }

    @Test
    public void skipHidesTheAd() {
        CacheHelper.saveAdCache("101", WEB_AD, app);
        splash().show();
        // Child 1 is the skip text; the click finishes the ad synchronously.
        shownWindow().getChildAt(1).performClick();
        assertEquals("[received, finish]", events.toString());
        assertEquals(null, shownWindow());
    }

    @Test
    public void clickOnWebAdOpensItsPage() {
        CacheHelper.saveAdCache("101", WEB_AD, app);
        splash().show();
        shownWindow().getChildAt(0).performClick();
        // A web ad click starts the page activity with the ad's event url, hides the splash and
        // reports all of the ad's ids.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(JuliWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://www.example.com/promo", started.getStringExtra("url"));
        assertEquals(null, shownWindow());
        waitFor(() -> requested("/report/adClick") == 1);
        assertTrue(query("/report/adClick").contains("&ad_app_id=101&ad_user_id=9001&ad_format=1&trans_id=t101"));
    }

    @Test
    public void clickOnDownloadAdDownloadsAndInstallsWhenComplete() {
        CacheHelper.saveAdCache("102", DOWNLOAD_AD, app);
        splash().show();
        shownWindow().getChildAt(0).performClick();
        waitFor(() -> requested("/report/adDownload") == 1 && requested("/report/adClick") == 1);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDm = shadowOf(dm);
        assertEquals(1, shadowDm.getRequestCount());
        // The shadow download manager numbers requests from 0, so the download record is stored
        // under "0".
        assertEquals("http://www.example.com/app.apk", CacheHelper.getDownloadRecord("0", app));

        // an unfinished download opens nothing; a successful one opens the installer on its file
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
        app.sendBroadcast(complete);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // Only after the download reports success does completion open the installer, as an APK
        // view of the downloaded file.
        shadowOf(shadowDm.getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(complete);
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/Download/app.apk"));
    }

    @Test
    public void adThatIsNotSplashClickableIgnoresClicks() {
        CacheHelper.saveAdCache("101", WEB_AD.replace("\"splash_click\":true", "\"splash_click\":false"), app);
        splash().show();
        // performClick returns false when no click listener is set, so a non-clickable ad has
        // none.
        assertFalse(shownWindow().getChildAt(0).performClick());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void offlineReportsAreKeptAndSentUnderTheirOwnActionWhenOnline() {
        CacheHelper.saveAdCache("102", DOWNLOAD_AD, app);
        splash().show();
        // Going offline after the show sends both the download report and the click report
        // straight to the upload cache.
        setOnline(false);
        shownWindow().getChildAt(0).performClick();
        assertEquals(2, CacheHelper.getUploadCache(app).size()); // the download and the click

        setOnline(true);
        // A wifi connectivity broadcast sends each cached report to its own action's address and
        // empties the cache.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED)));
        waitFor(() -> requested("/report/adClick") == 1 && requested("/report/adDownload") == 1);
        assertTrue(query("/report/adClick").contains("&ad_app_id=102&"));
        assertTrue(CacheHelper.getUploadCache(app).isEmpty());
    }

    @Test
    public void failedReportsAreKeptUnderTheirOwnAction() throws Exception {
        CacheHelper.saveAdCache("101", WEB_AD, app);
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            splash().show();
            shownWindow().getChildAt(0).performClick(); // the click is sent before the show has failed
            waitFor(() -> CacheHelper.getUploadCache(app).size() == 2);
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        List<String> actions = new ArrayList<>();
        for (String key : CacheHelper.getUploadCache(app).keySet()) {
            // Keys are timestamp_action, so the second part of the split is the action.
            actions.add(key.split("_")[1]);
        }
        Collections.sort(actions);
        assertEquals("[adclick, adshow]", actions.toString());
    }

    @Test
    public void packageAddedForARecordedDownloadSaysInstallComplete() {
        CacheHelper.saveDownloadRecord("7", "http://www.example.com/app.apk", app);
        // A package added for a recorded download id shows a toast that joins the text and the
        // package name with no space.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"))
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("install completecom.example.game", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportUrlIsSignedOverTheUnencodedQuery() throws Exception {
        String query = query("/report/openApp");
        assertTrue(query.contains("app_name=Veldania+Souyue&"));
        int at = query.indexOf("&sign=");
        // The signature covers the decoded query before &sign=, with &secret= and the app secret
        // appended, hashed as MD5 and written as lowercase hex; the encoded query shows a space as
        // +.
        String unencoded = URLDecoder.decode(query.substring(0, at), "UTF-8");
        byte[] md5 = MessageDigest.getInstance("MD5").digest((unencoded + "&secret=secret1").getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : md5) {
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), query.substring(at + 6));
        // sdk_id, the app id passed to connect, leads the query.
        assertTrue(query.startsWith("sdk_id=app1&"));
    }
}
