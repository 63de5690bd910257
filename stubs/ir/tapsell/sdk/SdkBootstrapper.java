// Stand-in for the ad SDK's bootstrapper: it keeps the application context that it is given.
package ir.tapsell.sdk;

import android.content.Context;

public final class SdkBootstrapper {
    private static final SdkBootstrapper INSTANCE = new SdkBootstrapper();
    Context context;

    public static SdkBootstrapper getInstance() {
        return INSTANCE;
    }

    public void bootstrap(Context context) {
        this.context = context.getApplicationContext();
    }
}
