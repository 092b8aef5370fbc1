/*
 * Exposes CircleView to React Native, creating one per JS element and passing the color and radius
 * props straight to it.
 */
package com.bravivan.lingxing;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class CircleViewManager extends SimpleViewManager<CircleView> {
    @Override
    public String getName() {
        // JS must use this exact string as the component name, and the tests look the manager up
        // by it.
        return "CircleView";
    }

    @Override
    protected CircleView createViewInstance(ThemedReactContext reactContext) {
        return new CircleView(reactContext);
    }

    @ReactProp(name = "color")
    public void setColor(CircleView view, Integer color) {
        view.setColor(color);
    }

    @ReactProp(name = "radius")
    public void setRadius(CircleView view, Integer radius) {
        view.setRadius(radius);
    }
}
