// Stand-in for the ad SDK's advertising-id provider: there is no advertising-id service here, so
// a request ends at once without an id and there is nothing to init or sync.
package ir.tapsell.sdk.core;

import android.content.Context;

public final class TapsellAdvertisingIdProvider {
    public interface AdvertisingIdListener {
        void onAdIdTermination();
    }

    public static void requestAdvertisingId(Context context, AdvertisingIdListener listener) {
        listener.onAdIdTermination();
    }

    public static void initAdvertisingId(Context context) {
    }

    public static void syncAdvertisingId(Context context) {
    }
}
