/*
 * Registers the six native modules and the CircleView view manager with React Native, building
 * each module with the React context it serves.
 */
package com.bravivan.lingxing;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LingxingPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A module must appear here to be reachable from JS; each call builds new instances.
        return Arrays.<NativeModule>asList(
                new AutoUpdateModules(reactContext),
                new BaiduMapModule(reactContext),
                new CodeModule(reactContext),
                new FaceModule(reactContext),
                new RickUrlModule(reactContext),
                new RiskModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.<ViewManager>singletonList(new CircleViewManager());
    }
}
