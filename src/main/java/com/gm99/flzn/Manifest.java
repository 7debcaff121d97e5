/*
 * Declares the app's custom JPush message permission name as a constant.
 */
package com.gm99.flzn;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.gm99.flzn.permission.JPUSH_MESSAGE";
    }
}
