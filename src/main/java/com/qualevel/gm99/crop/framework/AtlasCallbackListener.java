/*
 * Single-method callback that delivers an integer result code together with a payload of type T.
 */
package com.qualevel.gm99.crop.framework;

public interface AtlasCallbackListener<T> {

    void callback(int resultCode, T message);
}
