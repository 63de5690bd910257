// Stand-in for the ad SDK's in-app billing manager: no billing service here; it keeps its context.
package ir.tapsell.sdk;

import android.content.Context;

final class IabManager {
    final Context context;

    IabManager(Context context) {
        this.context = context;
    }
}
