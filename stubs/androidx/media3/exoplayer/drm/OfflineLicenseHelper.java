// Stand-in for media3's OfflineLicenseHelper: its R8-made lambda member completes the future that
// it is given with the helper.
package androidx.media3.exoplayer.drm;

import com.google.common.util.concurrent.SettableFuture;

public final class OfflineLicenseHelper {
    public static void $r8$lambda$jDNN17dvfBbNbJhK6PaafZkAZw4(OfflineLicenseHelper helper, SettableFuture future) {
        future.set(helper);
    }
}
