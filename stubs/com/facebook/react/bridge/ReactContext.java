// Stand-in for React Native's ReactContext: holds the modules and records what JS receives.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Pair;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactContext extends ContextWrapper {
    /** Every event JS received, in order: (name, data). */
    public final List<Pair<String, Object>> events = Collections.synchronizedList(new ArrayList<>());
    public final Map<Class<?>, NativeModule> nativeModules = new HashMap<>();
    public final Map<String, ViewManager> viewManagers = new HashMap<>();
    /**
     * A list, so a listener added twice runs twice; React Native keeps a set.
     */
    private final List<ActivityEventListener> mListeners = new ArrayList<>();
    private volatile Activity mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        // Nothing reaches JS: emits only append to events, and any other JS module class fails the
        // cast.
        return jsInterface.cast((DeviceEventManagerModule.RCTDeviceEventEmitter) (eventName, data) ->
                events.add(Pair.create(eventName, data)));
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        return moduleClass.cast(nativeModules.get(moduleClass));
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        mListeners.add(listener);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : mListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
