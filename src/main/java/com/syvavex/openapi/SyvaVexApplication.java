/*
 * Application subclass that hands both startup callbacks to SyvaVexManager, with logging on only
 * between them.
 */
package com.syvavex.openapi;

import android.app.Application;
import android.content.Context;

import com.syvavex.framework.SyvaVexManager;
import com.syvavex.framework.util.SyvaVexLog;

/**
 * @ClassName: SyvaVexApplication
 * @Description: 该类主要目的是Application的子类
 */
public class SyvaVexApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        // Logging is switched on first so the debug line just after it is printed.
        SyvaVexManager.getInstance().isOpenLog(true);
        SyvaVexLog.d("SyvaVex: MainApplication", "onCreate");
        SyvaVexManager.getInstance().attachBaseContext(base);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        SyvaVexLog.e("SyvaVex: MainApplication", "onCreate");
        // Passes the application context rather than this instance.
        SyvaVexManager.getInstance().applicationOnCreate(this.getApplicationContext());
        // Logging is turned off only after the manager's onCreate has run.
        SyvaVexManager.getInstance().isOpenLog(false);
        super.onCreate();
    }
}
