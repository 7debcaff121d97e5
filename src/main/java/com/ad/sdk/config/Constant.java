/*
 * Holds the name of a settings file as a shared string constant.
 */
package com.ad.sdk.config;

public class Constant {
    public static final String SETTINGS_FILE = "ujoy_setting_file";
}
