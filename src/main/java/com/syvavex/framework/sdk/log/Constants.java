/*
 * Holds the preference keys, fixed limits and URLs used by this package; Tools reads
 * KEY_DEVICE_COOKIE to store the generated device cookie.
 */
package com.syvavex.framework.sdk.log;

public final class Constants {

    public static final String KEY_SEND_TS = "send_date";

    public static final String KEY_DEVICE_COOKIE = "device_cookie";

    public static final String KEY_MAX_SEND_COUNT = "max_send_count";

    public static final int MAX_COUNT = 1000;

    public static final int MAX_ERROR_TIMES = 5;

    public static final String DNS_URL = "";

    public static final String URL = "";

    public static final String REPORTURL = "";
}
