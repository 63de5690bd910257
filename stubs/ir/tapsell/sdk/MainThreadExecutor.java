// Stand-in for the ad SDK's MainThreadExecutor: runs work on the main looper.
package ir.tapsell.sdk;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadExecutor {
    // At once when already on the main thread, else posted to it.
    public static void execute(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
