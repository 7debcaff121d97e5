// Stand-in for the InMobi SDK: sends nothing; calls are recorded in calls, e.g. "init(<accountId>)".
package com.inmobi.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InMobiSdk {

    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private InMobiSdk() {
    }

    public static void init(Context context, String accountId) {
        calls.add("init(" + accountId + ")");
    }
}
