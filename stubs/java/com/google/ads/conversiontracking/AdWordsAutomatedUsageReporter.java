// Stand-in for the AdWords conversion tracking SDK's automated usage reporting: sends nothing;
// calls are recorded in AdWordsConversionReporter.calls, e.g. "enableAutomatedUsageReporting(<id>)".
package com.google.ads.conversiontracking;

import android.content.Context;

public final class AdWordsAutomatedUsageReporter {

    private AdWordsAutomatedUsageReporter() {
    }

    public static void enableAutomatedUsageReporting(Context context, String conversionId) {
        AdWordsConversionReporter.calls.add("enableAutomatedUsageReporting(" + conversionId + ")");
    }
}
