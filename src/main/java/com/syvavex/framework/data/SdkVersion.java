/*
 * Holds SDK version data in a single DataTemplate instance that is created on the first
 * getInstance call.
 */
package com.syvavex.framework.data;

/**
 * SDK存储版本信息
 *
 */
public class SdkVersion extends DataTemplate{
    private static SdkVersion _instance = null;

    public static SdkVersion getInstance() {
        if (_instance == null) {
            _instance = new SdkVersion();
        }
        return _instance;
    }
}
