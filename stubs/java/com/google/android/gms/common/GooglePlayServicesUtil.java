// Stand-in for Google Play services GooglePlayServicesUtil: there is no Play services app; the
// stand-in answers availability, ConnectionResult.SUCCESS unless a test sets it otherwise
// (e.g. ConnectionResult.SERVICE_MISSING).
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    public static int availability = ConnectionResult.SUCCESS;

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return availability;
    }
}
