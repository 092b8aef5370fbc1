/*
 * Lets JavaScript set up the DXRisk SDK under the module name RickUrlModule, passing a server URL,
 * an app id and a backup app id.
 */
package com.bravivan.lingxing;

import android.util.Log;

import com.dingxiang.mobile.risk.DXRisk;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

public class RickUrlModule extends ReactContextBaseJavaModule {
    private ReactContext mContext;

    public RickUrlModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
    }

    /**
     用RN端传入的风控平台链接和appId初始化风控SDK
     */
    @ReactMethod
    public void initUrl(String jsUrl, String appId, String bak_appId){
        Log.d("TAG", jsUrl+"---appId:"+appId+"---bak_appIds:"+bak_appId);
        // Options for DXRisk.setup: KEY_URL carries the JS URL, KEY_BACKUP_APPID the backup id,
        // and KEY_BACKUP is fixed to BACKUP.
        Map<String, String> maps = new HashMap<>();
        maps.put("KEY_BACKUP", "BACKUP");
        maps.put("KEY_BACKUP_APPID", bak_appId);
        maps.put("KEY_URL", jsUrl);
        DXRisk.setup(mContext,appId,maps);
    }
    /**
     returns: 模块名称
     */
    @Override
    public String getName() {
        return "RickUrlModule";
    }
}
