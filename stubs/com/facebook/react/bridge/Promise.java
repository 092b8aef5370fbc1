// Stand-in for React Native's Promise: the JS side's answer to a native call.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    /** Unhandled by JS here: thrown to the caller. */
    default void reject(Throwable reason) {
        throw new RuntimeException(reason);
    }
}
