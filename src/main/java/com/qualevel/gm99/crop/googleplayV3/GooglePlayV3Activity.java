package com.qualevel.gm99.crop.googleplayV3;

import android.app.Activity;

/**
 * Google Play 内购页面, started by AtlasGM99SDKApi with the order extras.
 */
public class GooglePlayV3Activity extends Activity {
}
