// Stand-in for the ad SDK's logger: writes to the platform log.
package ir.tapsell.sdk;

import android.util.Log;

public final class TapsellLogger {
    private static final String TAG = "Tapsell";

    // Nothing turns debug logging on, so a debugOnly line is dropped.
    public static void info(boolean debugOnly, String tag, String message) {
        if (!debugOnly) Log.i(tag, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
