/*
 * Robolectric run that launches MainActivity and calls each module once, as JS would at startup.
 * The order is the version, an update offer, CodeModule's screen answered with a cancel, the map
 * screen, risk setup and token, and then HomeActivity's test button. Nothing is asserted, so the
 * run fails only if a step throws.
 */
package com.bravivan.lingxing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

/** The start (README): MainActivity's modules called once as JS does; prints what JS receives. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ReactApplicationContext js = ((ReactApplication) main.getApplication()).getReactNativeHost().getReactContext();
        js.getNativeModule(AutoUpdateModules.class).getVersion(version -> System.out.println("getVersion: " + version));
        js.getNativeModule(AutoUpdateModules.class).toUpdate("{\"versionCode\":2,\"updateMessage\":\"新版\",\"url\":\"http://localhost/2.apk\"}");
        js.getNativeModule(CodeModule.class).startActivityByClassname("com.bravivan.lingxing.HomeActivity");
        // Answers the activity that CodeModule started for a result with RESULT_CANCELED and no
        // data, as a user backing out would.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        js.getNativeModule(BaiduMapModule.class).startActivityByClassname("com.bravivan.lingxing.BaiduMapActivity");
        js.getNativeModule(RickUrlModule.class).initUrl("https://risk.lingxing.test", "app", "backup");
        js.getNativeModule(RiskModule.class).ObtainRiskToken();
        Robolectric.setupActivity(HomeActivity.class).findViewById(R.id.bt_testApi).performClick();
        // Waits up to about five seconds for HomeActivity's toast; on timeout it goes on and
        // prints whatever is there.
        AppTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
        System.out.println("opened " + shadowOf(main).getNextStartedActivity().getComponent().getShortClassName()
                + ", dialog " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()
                + ", HomeActivity toast " + ShadowToast.getTextOfLatestToast() + "\nJS received " + js.events);
    }
}
