/*
 * Launches a QR scanning screen for JavaScript under the module name QRcode and returns its
 * outcome as device events. startActivityByClassname opens the named activity with request code
 * REQUEST_QRCODE, and because the constructor registers the module as an activity event listener,
 * the result comes back through onActivityResult. A successful scan emits the SCAN_RESULT text on
 * the QRcode event and a cancel emits a fixed message on that same event, so JS tells them apart
 * by content.
 */
package com.bravivan.lingxing;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class CodeModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    /**
     * Held to register the listener and to reach the JS event emitter from onActivityResult.
     */
    private ReactContext mContext;
    //请求权限的code
    private static final int REQUEST_CALL_PHONE = 100;
    private static final int REQUEST_QRCODE = 1;

    private static final String E_PERMISSIONS_MISSING = "E_PERMISSION_MISSING";
    private static final String E_ERROR_WHILE_CLEANING_FILES = "E_ERROR_WHILE_CLEANING_FILES";
    private static final String E_NO_IMAGE_DATA_FOUND = "E_NO_IMAGE_DATA_FOUND";
    private static final String E_CAMERA_IS_NOT_AVAILABLE = "E_CAMERA_IS_NOT_AVAILABLE";
    private static final String E_FAILED_TO_SHOW_PICKER = "E_FAILED_TO_SHOW_PICKER";
    private static final String E_FAILED_TO_OPEN_CAMERA = "E_FAILED_TO_OPEN_CAMERA";
    private static final String E_CALLBACK_ERROR = "E_CALLBACK_ERROR";
    private static final String E_CANNOT_LAUNCH_CAMERA = "E_CANNOT_LAUNCH_CAMERA";

    /**
     * 异常信息的code
     */
    private static final String E_PICKER_CANCELLED_KEY = "E_PICKER_CANCELLED";
    private static final String E_PICKER_CANCELLED_MSG = "User cancelled image selection";


    public CodeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
        // Without this registration onActivityResult is never called and scan results never reach
        // JS.
        this.mContext.addActivityEventListener(this);

    }

    @Override
    public String getName() {
        return "QRcode";
    }

    /**
     * 按类名打开扫码页面
     */
    @ReactMethod
    public void startActivityByClassname(String classname) {
        try {
            Activity activity = getCurrentActivity();
            if (activity != null) {
                Class aimActivity = Class.forName(classname);
                Intent intent = new Intent(activity, aimActivity);
                // Started for a result so the scan returns here under request code 1.
                activity.startActivityForResult(intent,REQUEST_QRCODE);
            }
        } catch (Exception e) {
            // Turns a bad class name or launch failure into an error raised on the JS side.
            throw new JSApplicationIllegalArgumentException("无法打开activity页面: " + e.getMessage());
        }
    }

    /**
     * 获取权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getDeinedPermission() {
        String[] permissions ={//必要项，我的应用中需要用照相机
                android.Manifest.permission.CAMERA,
                //写内存卡权限
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                //读短信权限
                android.Manifest.permission.READ_SMS
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            //小于23不做处理
            int permissionCheck = ContextCompat.checkSelfPermission(getCurrentActivity(),
                    android.Manifest.permission.CALL_PHONE);
            //弹框询问用户是否授权获取权限
            if (permissionCheck!= PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(getCurrentActivity(),permissions,REQUEST_CALL_PHONE);
            }
        }
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i("shabiceshi",String.valueOf(requestCode));
        // Every registered listener sees every activity result, so only request code 1 is handled;
        // results for other codes, such as FaceModule's 100, fall to default.
        switch (requestCode){
            case REQUEST_QRCODE:
                if (resultCode== Activity.RESULT_OK){
                    // The scanner must put the decoded text under the extra SCAN_RESULT; a missing
                    // key yields null, which is emitted as is.
                    String result=data.getStringExtra("SCAN_RESULT");
                    //向js端传递信息
                    mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("QRcode",result);
                } else if (resultCode==Activity.RESULT_CANCELED) {
                    //向js端传递信息
                    mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("QRcode","用户取消扫描");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Required by ActivityEventListener; new intents are not used.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }
}
