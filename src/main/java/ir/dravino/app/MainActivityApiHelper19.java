/*
 * Records the DRM type on a playback metrics builder by forwarding setDrmType.
 */
package ir.dravino.app;

import android.media.metrics.PlaybackMetrics;

public final class MainActivityApiHelper19 {
    public static void setDrmType(PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }
}
