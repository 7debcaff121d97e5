// Stand-in for Google Analytics Logger: nothing logs.
package com.google.android.gms.analytics;

public interface Logger {
    void setLogLevel(int level);

    final class LogLevel {
        public static final int VERBOSE = 0;

        private LogLevel() {
        }
    }
}
