/*
 * Robolectric tests that launch MainActivity, take the React context from its host and call each
 * native module as JS would. They then check the events recorded in that context, the activities
 * started, the circle drawn, the dialog and download, and the HTTP request sent. Robolectric gives
 * each test a new application, so each test starts from a fresh React context with an empty events
 * list. The await helper lets work that finishes off the main thread catch up before an assertion.
 */
package com.bravivan.lingxing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.location.*;
import android.net.*;
import android.net.wifi.*;
import android.util.Pair;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.*;
import com.facebook.react.uimanager.*;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.net.InetAddress;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Each job through MainActivity's React host, as JS calls it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private MainActivity activity;
    /**
     * The one React context that every module shares; its events list is what most assertions
     * read.
     */
    private ReactApplicationContext js;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(MainActivity.class);
        js = ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactContext();
    }

    /**
     * An OK result must send its SCAN_RESULT and a cancel must send the fixed cancel text, both as
     * QRcode events and in that order.
     */
    @Test
    public void qrcodeSendsScanOutcome() {
        js.getNativeModule(CodeModule.class).startActivityByClassname(HomeActivity.class.getName());
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "abc"));
        shadowOf(activity).receiveResult(scan, Activity.RESULT_CANCELED, null);
        // Delivered straight to the context under request code 7, which the assertion expects the
        // module to ignore.
        js.onActivityResult(activity, 7, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "x"));
        assertEquals(Arrays.asList("abc", "用户取消扫描"),
                js.events.stream().filter(e -> e.first.equals("QRcode")).map(e -> e.second).collect(Collectors.toList()));
    }

    /**
     * A cancel must send nothing, and an OK result must send exactly three events, resultString,
     * imageBest and imageEnv, each name prefixed FaceModule_.
     */
    @Test
    public void faceModuleSendsResultInOrder() {
        js.getNativeModule(FaceModule.class).startActivityByClassname(HomeActivity.class.getName());
        Intent face = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(face, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(face, Activity.RESULT_OK,
                new Intent().putExtra("resultString", "ok").putExtra("imageBest", "b").putExtra("imageEnv", "e"));
        js.onActivityResult(activity, 7, Activity.RESULT_OK, new Intent());
        // Compares the whole events list through Pair.toString, so an event from the cancel or
        // from the code 7 result would fail it.
        assertEquals("[Pair{FaceModule_resultString ok}, Pair{FaceModule_imageBest b}, Pair{FaceModule_imageEnv e}]",
                js.events.toString());
    }

    /**
     * BaiduMapModule must start the named class as a plain activity and reject an unknown class
     * name.
     */
    @Test
    public void bmapOpensNamedScreen() {
        BaiduMapModule bmap = js.getNativeModule(BaiduMapModule.class);
        bmap.startActivityByClassname(BaiduMapActivity.class.getName());
        assertEquals(BaiduMapActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertThrows(JSApplicationIllegalArgumentException.class, () -> bmap.startActivityByClassname("NoSuchActivity"));
    }

    @Test
    public void mapScreenSendsLocatedAddress() {
        // Robolectric grants no permissions by default, so onCreate only asks for them and nothing
        // is located yet.
        BaiduMapActivity map = Robolectric.setupActivity(BaiduMapActivity.class);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "上海");
        address.setAddressLine(1, "浦东");
        // mGeocoder is package-private, which lets the test give its shadow a canned two-line
        // address.
        shadowOf(map.mGeocoder).setFromLocation(List.of(address));
        ShadowLocationManager locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        // Only a network fix is set, so locate must fall back from GPS to it.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, new Location(LocationManager.NETWORK_PROVIDER));
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission is now granted, so this locate finds the fix and the listener gets 上海浦东.
        map.onRequestPermissionsResult(1, new String[0], new int[0]);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        // A second screen with no fix must only toast, leaving exactly one BMap event.
        Robolectric.setupActivity(BaiduMapActivity.class);
        assertEquals("[Pair{BMap 上海浦东}]", js.events.toString());
    }

    /**
     * At xhdpi one dp is 2 px, so a radius of 10 from JS is expected as a 20 px circle centred at
     * (20, 20).
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void circleViewDrawsAsJsSetsIt() throws Exception {
        ViewManager manager = js.viewManagers.get("CircleView");
        CircleView view = (CircleView) manager.createView(new ThemedReactContext(js, activity));
        // Color.RED and the radius go in as doubles, the form that JS numbers take.
        manager.updateProperties(view, Map.of("color", (double) Color.RED, "radius", 10.0));
        Canvas canvas = new Canvas();
        view.draw(canvas);
        ShadowCanvas.CirclePaintHistoryEvent circle = shadowOf(canvas).getDrawnCircle(0);
        assertEquals(Color.RED, circle.paint.getColor());
        assertEquals(List.of(20f, 20f, 20f), List.of(circle.centerX, circle.centerY, circle.radius));
    }

    /**
     * Version 1 must show no dialog; version 2 must show one whose confirm button queues a
     * download of its url.
     */
    @Test
    public void toUpdateOffersOnlyNewerVersion() {
        AutoUpdateModules update = js.getNativeModule(AutoUpdateModules.class);
        update.toUpdate("{\"versionCode\":1,\"updateMessage\":\"旧版\",\"url\":\"http://localhost/1.apk\"}");
        // The dialog is posted to the main looper, so the looper is idled before each check.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        update.toUpdate("{\"versionCode\":2,\"updateMessage\":\"新版\",\"url\":\"http://localhost/2.apk\"}");
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版", shadowOf(dialog).getMessage());
        // Confirming must enqueue the download that is read back below.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(Uri.parse("http://localhost/2.apk"), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
    }

    /**
     * The Promise here is answers::add, so each resolve is recorded; exactly one map with version
     * 1.0 must arrive.
     */
    @Test
    public void getVersionResolvesVersionName() {
        List<Object> answers = new ArrayList<>();
        js.getNativeModule(AutoUpdateModules.class).getVersion(answers::add);
        assertEquals(List.of(Map.of("version", "1.0")), answers);
    }

    @Test
    public void riskSendsTokenThenAddress() throws Exception {
        RiskModule risk = js.getNativeModule(RiskModule.class);
        risk.ObtainRiskToken();
        // The events may arrive later, so the test polls until both are there.
        await(() -> js.events.size() == 2);
        js.getNativeModule(RickUrlModule.class).initUrl("https://risk.lingxing.test", "app", "backup");
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo connection = ShadowWifiInfo.newInstance();
        // These bytes set the Wi-Fi address, which IpGetUtil reads back as 10.1.2.203.
        shadowOf(connection).setInetAddress(InetAddress.getByAddress(new byte[]{10, 1, 2, (byte) 203}));
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(connection);
        risk.ObtainRiskToken();
        await(() -> js.events.size() == 4);
        assertEquals(Pair.create("risk_token", ""), js.events.get(0));
        // The first address is not pinned, since no Wi-Fi info was set yet and the network
        // interfaces decide it.
        assertEquals("ip_address", js.events.get(1).first);
        assertEquals("risk_token", js.events.get(2).first);
        assertNotEquals("", js.events.get(2).second);
        assertEquals(Pair.create("ip_address", "10.1.2.203"), js.events.get(3));
    }

    /**
     * Replies with rcode 0 and then 1 must give the success and failure toasts in turn; the system
     * property points RetrofitClient at the mock server.
     */
    @Test
    public void homeButtonShowsOutcome() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"rcode\":\"0\"}"));
        server.enqueue(new MockResponse().setBody("{\"rcode\":\"1\"}"));
        System.setProperty("lingxing.baseUrl", server.url("/").toString());
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        for (String toast : new String[]{"请求成功", "请求失败"}) {
            // Cleared so that the await waits for this click's toast, not the previous one.
            ShadowToast.reset();
            home.findViewById(R.id.bt_testApi).performClick();
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
        // takeRequest returns the first request, so this checks the body of the first click: id b
        // and empty datas.
        assertEquals("{\"id\":\"b\",\"datas\":\"\"}", server.takeRequest().getBody().readUtf8());
        server.shutdown();
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, idling the main looper between checks so
     * that posted work runs. On timeout it returns quietly, and the caller's assertion fails
     * instead.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
