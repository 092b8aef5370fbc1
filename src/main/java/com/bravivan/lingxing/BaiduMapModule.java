/*
 * Bridges a map screen to JavaScript under the module name BMap. The constructor registers the
 * module as the static callback of BaiduMapActivity, so an address reported through
 * MyListener.getAdress is emitted to JS as a BMap device event. JS can also open any activity by
 * its fully qualified class name.
 */
package com.bravivan.lingxing;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class BaiduMapModule extends ReactContextBaseJavaModule implements MyListener {
    /**
     * Kept so getAdress can reach the JS event emitter outside a bridge call.
     */
    private ReactContext mContext;
    //请求权限的code
    private static final int REQUEST_CALL_PHONE = 100;
    private static final int REQUEST_QRCODE = 1;

    public BaiduMapModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
        //设置回调事件
        BaiduMapActivity.setCallBack(this);
    }

    @Override
    public String getName() {
        return "BMap";
    }

    /**
     * 按类名打开页面
     */
    @ReactMethod
    public void startActivityByClassname(String classname) {
        try {
            Activity activity = getCurrentActivity();
            // With no foreground activity the call does nothing and JS gets no error.
            if (activity != null) {
                // Needs the full name with package, e.g. com.bravivan.lingxing.HomeActivity; an
                // unknown name throws and is rethrown below as an error for JS.
                Class aimActivity = Class.forName(classname);
                Intent intent = new Intent(activity, aimActivity);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            throw new JSApplicationIllegalArgumentException("无法打开activity页面: " + e.getMessage());
        }
    }

    /**
     * 获取权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getDeinedPermission() {
        String[] permissions ={
                //写内存卡权限
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                //读短信权限
                android.Manifest.permission.READ_SMS,
                //读取手机权限(包括读取手机唯一标识)
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            //小于23不做处理
            int permissionCheck = ContextCompat.checkSelfPermission(getCurrentActivity(),
                    android.Manifest.permission.CALL_PHONE);
            //弹框询问用户是否授权获取权限
            if (permissionCheck!= PackageManager.PERMISSION_GRANTED){
                // All listed permissions are asked for in one prompt, tagged with request code 100
                // (REQUEST_CALL_PHONE).
                ActivityCompat.requestPermissions(getCurrentActivity(),permissions,REQUEST_CALL_PHONE);
            }
        }
    }


    /**
     * Reached through the callback registered with BaiduMapActivity; the emit is fire-and-forget,
     * so JS sees nothing unless it subscribes to the BMap event.
     */
    @Override
    public void getAdress(String str) {
        //向js端传递地址信息
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("BMap",str);
    }
}
