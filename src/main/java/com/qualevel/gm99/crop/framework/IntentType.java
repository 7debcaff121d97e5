package com.qualevel.gm99.crop.framework;

/**
 * the intent activity type
 */
public enum IntentType {

    /**
     * Identifies which activity screen an intent opens.
     */
    LOGIN_TYPE,USERCENTER_TYPE,UPGRADE_TYPE,BROWERS_TYPE
}
