/*
 * Holds two captured objects and a selector, and serves both as a media3 listener-set event and as
 * an advertising-id listener. As an event, invoke passes the stored event time and load data, plus
 * the listener being visited, to one of two analytics-collector callbacks chosen by the selector.
 * As an advertising-id listener it ignores the selector and finishes SDK initialization with the
 * stored application and key.
 */
package ir.tapsell.sdk;

import android.app.Application;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;

import ir.tapsell.sdk.core.TapsellAdvertisingIdProvider;

public final /* synthetic */ class TapsellPlatformController$$ExternalSyntheticLambda2 implements ListenerSet.Event, TapsellAdvertisingIdProvider.AdvertisingIdListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;

    public /* synthetic */ TapsellPlatformController$$ExternalSyntheticLambda2(Object first, int classId, Object second) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        switch (this.$r8$classId) {
            case 1:
                DefaultAnalyticsCollector.$r8$lambda$1ZPLcxxCvBi98bDdKo2Ei7rNDDY((AnalyticsListener.EventTime) this.f$0, (MediaLoadData) this.f$1, (AnalyticsListener) listener);
                return;
            // Only selector 1 takes the other callback; every other value, including the 0 that
            // fetchAdvertisingId passes, comes here.
            default:
                DefaultAnalyticsCollector.$r8$lambda$SEEzsLX_hbsPWXmmu2IgWuW3_Sw((AnalyticsListener.EventTime) this.f$0, (MediaLoadData) this.f$1, (AnalyticsListener) listener);
                return;
        }
    }

    @Override // ir.tapsell.sdk.core.TapsellAdvertisingIdProvider.AdvertisingIdListener
    public final void onAdIdTermination() {
        // Called when the advertising-id request ends. The selector is not consulted here, so f$0
        // must be the Application and f$1 the API key, in the order fetchAdvertisingId builds
        // them.
        TapsellPlatformController.lambdaCompleteInitialization((Application) this.f$0, (String) this.f$1);
    }
}
