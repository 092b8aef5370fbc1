// Stand-in for Dingxiang's closed risk-control SDK: calls no server; the token comes from appId, options and ANDROID_ID.
package com.dingxiang.mobile.risk;

import android.content.Context;
import android.provider.Settings;

import java.util.Map;
import java.util.UUID;

public class DXRisk {
    private static Context sContext;
    private static String sAppId;
    private static Map<String, String> sOptions;

    public static void setup(Context context, String appId, Map<String, String> options) {
        sContext = context;
        sAppId = appId;
        sOptions = options;
    }

    /** Throws NullPointerException before setup. */
    public static String getToken() {
        String androidId = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes((sAppId + sOptions + androidId).getBytes()).toString();
    }
}
