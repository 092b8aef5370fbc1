// Stand-in for React Native's ViewManager: creates a view and sets the props JS gives it.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View, C> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    /** Calls each prop's @ReactProp setter; JS numbers arrive as doubles. */
    public void updateProperties(T view, Map<String, Object> props) throws ReflectiveOperationException {
        for (Method setter : getClass().getMethods()) {
            ReactProp prop = setter.getAnnotation(ReactProp.class);
            if (prop != null && props.containsKey(prop.name())) {
                Object value = props.get(prop.name());
                setter.invoke(this, view, value instanceof Double ? ((Double) value).intValue() : value);
            }
        }
    }
}
