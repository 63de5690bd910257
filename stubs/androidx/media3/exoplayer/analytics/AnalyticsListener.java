// Stand-in for media3's AnalyticsListener: the two callbacks that DefaultAnalyticsCollector's
// merged lambdas reach.
package androidx.media3.exoplayer.analytics;

import androidx.media3.exoplayer.source.MediaLoadData;

public interface AnalyticsListener {
    /**
     * Empty here; media3's EventTime holds timeline and timing fields.
     */
    final class EventTime {
    }

    default void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    default void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
    }
}
