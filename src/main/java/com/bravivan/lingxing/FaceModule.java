/*
 * Opens a liveness face-check screen by class name and relays its result to JavaScript. The screen
 * is started for a result with PAGE_INTO_LIVENESS, and the constructor registers the module as an
 * activity event listener so onActivityResult receives it. From the returned intent it reads
 * string extras and emits three of them, each on its own device event.
 */
package com.bravivan.lingxing;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/*人脸识别页面的结果回传给JS端
*/
public class FaceModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * Request code for the liveness screen; onActivityResult handles only this code.
     */
    private static final int PAGE_INTO_LIVENESS = 100;

    private ReactContext mContext;


    public FaceModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
        this.mContext.addActivityEventListener(this);
    }

    @ReactMethod
    public void startActivityByClassname(String classname) {
        try {
            Activity activity = getCurrentActivity();
            // With no foreground activity nothing opens and JS gets no error.
            if (activity != null) {
                Class aimActivity = Class.forName(classname);
                Intent intent = new Intent(activity, aimActivity);
                activity.startActivityForResult(intent, PAGE_INTO_LIVENESS);
            }
        } catch (Exception e) {
            throw new JSApplicationIllegalArgumentException("无法打开activity页面: " + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d("TAG", String.valueOf(requestCode));
        //页面取消返回时没有数据
        if (requestCode != PAGE_INTO_LIVENESS || data == null) {
            // Results for other request codes, or a return with no intent, are dropped, so JS
            // receives no event on cancel.
            return;
        }
        // Read for logging only; it is not sent to JS.
        String code = data.getStringExtra("result");
        String imageBest = data.getStringExtra("imageBest");
        String imageEnv = data.getStringExtra("imageEnv");
        String resultString = data.getStringExtra("resultString");
        Log.d("TAG", "code======" + code);
        Log.d("TAG", "imageBest======" + imageBest);
        Log.d("TAG", "imageEnv======" + imageEnv);
        // Fired in order resultString, imageBest, imageEnv; a JS listener needing all three must
        // collect them across events.
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("FaceModule_resultString", resultString);
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("FaceModule_imageBest", imageBest);
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("FaceModule_imageEnv", imageEnv);
    }

    /**
     * Required by ActivityEventListener; new intents are not used.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public String getName() {
        return "FaceModule";
    }


}
