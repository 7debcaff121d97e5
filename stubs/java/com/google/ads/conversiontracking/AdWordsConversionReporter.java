// Stand-in for the AdWords conversion tracking SDK: sends nothing. Calls are recorded in calls,
// e.g. "registerReferrer(<uri>)", "reportWithConversionId(<id>, <label>, <value>, <repeatable>)".
package com.google.ads.conversiontracking;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdWordsConversionReporter {

    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private AdWordsConversionReporter() {
    }

    public static boolean registerReferrer(Context context, Uri uri) {
        calls.add("registerReferrer(" + uri + ")");
        // True for any non-null uri; the SDK also checks its contents.
        return uri != null;
    }

    public static void reportWithConversionId(Context context, String conversionId, String label,
            String value, boolean isRepeatable) {
        calls.add("reportWithConversionId(" + conversionId + ", " + label + ", " + value + ", "
                + isRepeatable + ")");
    }
}
