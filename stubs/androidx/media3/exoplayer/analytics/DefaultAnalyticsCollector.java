// Stand-in for media3's DefaultAnalyticsCollector: its R8-made lambda members hand their arguments
// to the listener.
package androidx.media3.exoplayer.analytics;

import androidx.media3.exoplayer.source.MediaLoadData;

public final class DefaultAnalyticsCollector {
    public static void $r8$lambda$1ZPLcxxCvBi98bDdKo2Ei7rNDDY(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, AnalyticsListener listener) {
        listener.onUpstreamDiscarded(eventTime, mediaLoadData);
    }

    public static void $r8$lambda$SEEzsLX_hbsPWXmmu2IgWuW3_Sw(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, AnalyticsListener listener) {
        listener.onDownstreamFormatChanged(eventTime, mediaLoadData);
    }
}
