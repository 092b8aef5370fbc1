/*
 * Fetches a DXRisk device token and the device IP address on a background thread and sends both to
 * JavaScript as the risk_token and ip_address events.
 */
package com.bravivan.lingxing;

import android.util.Log;

import com.dingxiang.mobile.risk.DXRisk;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class RiskModule extends ReactContextBaseJavaModule {

    private ReactContext mContext;

    public RiskModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
    }

    /**
     获取风控设备指纹
     */
    @ReactMethod
    public void ObtainRiskToken(){
        Log.d("TAG", "------------------");
        // A new thread per call keeps the lookup off the bridge thread; repeated calls run in
        // parallel, each emitting its own pair.
        new Thread(){
            @Override
            public void run(){
                // Stays empty if getToken throws NullPointerException, so JS then gets an empty
                // string.
                String deviceToken="";
                try {
                    deviceToken = DXRisk.getToken();
                    Log.d("TAG", deviceToken);
                }catch (NullPointerException nullPointerException){

                }
                //通过JS中的字符串去向RN端发送信息
                mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("risk_token", deviceToken);
                // Sent after the token, so within one call risk_token comes before ip_address.
                String ipAddress=IpGetUtil.getIPAddress(mContext);
                mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("ip_address", ipAddress);
            }
        }.start();
    }
    /**
     returns: 模块名称
     */
    @Override
    public String getName() {
        return "RiskModule";
    }
}
