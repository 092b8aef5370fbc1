/*
 * Exposes two calls to JavaScript under the module name autoUpdate: one passes a JS string to
 * UpdateChecker to show an update dialog on the current activity, the other resolves a promise
 * with the installed app's version name.
 */
package com.bravivan.lingxing;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bravivan.lingxing.autoupdate.UpdateChecker;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

class AutoUpdateModules extends ReactContextBaseJavaModule {
    public AutoUpdateModules(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "autoUpdate";
    }
    @ReactMethod
    public void toUpdate(String inData){
        Log.d("TAG",inData+"------------------");
        // Runs against the activity in the foreground at call time; inData is passed through
        // unchanged.
        UpdateChecker.checkForDialog(getCurrentActivity(),inData);
    }
    @ReactMethod
    public void getVersion(Promise promise){
        try {
            WritableMap writableMap=new WritableNativeMap();
            // JS receives an object with the single key version.
            writableMap.putString("version",getVersionName());

            promise.resolve(writableMap);

        }catch (Exception e){
            e.printStackTrace();
            // Any failure, including no current activity, rejects the promise instead of throwing
            // across the bridge.
            promise.reject(e);
        }

    }
    private String getVersionName() throws Exception
    {
        PackageManager packageManager = getCurrentActivity().getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getCurrentActivity().getPackageName(),0);
        return packInfo.versionName;
    }
}
