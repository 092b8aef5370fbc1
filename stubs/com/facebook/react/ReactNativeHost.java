// Stand-in for React Native's ReactNativeHost: builds one React context from the app's packages.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application mApplication;
    private ReactApplicationContext mReactContext;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    protected abstract List<ReactPackage> getPackages();

    /** The app's one context, holding every package's native modules and view managers. */
    public synchronized ReactApplicationContext getReactContext() {
        // Built at once on the first call, unlike React Native, which creates its context in the
        // background.
        if (mReactContext == null) {
            mReactContext = new ReactApplicationContext(mApplication);
            for (ReactPackage reactPackage : getPackages()) {
                for (NativeModule module : reactPackage.createNativeModules(mReactContext)) {
                    mReactContext.nativeModules.put(module.getClass(), module);
                }
                for (ViewManager viewManager : reactPackage.createViewManagers(mReactContext)) {
                    mReactContext.viewManagers.put(viewManager.getName(), viewManager);
                }
            }
        }
        return mReactContext;
    }
}
