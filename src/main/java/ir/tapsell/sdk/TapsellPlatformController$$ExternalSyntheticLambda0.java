/*
 * Bundles one of four deferred calls into a single Runnable. The constructor stores two captured
 * objects and a selector, and run() casts the objects and forwards them to the static method the
 * selector picks. Selector 0 starts the advertising-id fetch for an application and API key.
 * Selectors 1 and 3 go to the audio and video renderer event dispatchers, and 2 goes to an offline
 * license helper together with a settable future.
 */
package ir.tapsell.sdk;

import android.app.Application;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.google.common.util.concurrent.SettableFuture;

public final /* synthetic */ class TapsellPlatformController$$ExternalSyntheticLambda0 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;

    /**
     * The selector is the middle argument, but the first and last objects are what get stored as
     * f$0 and f$1. Callers must pass them in the order the chosen target expects.
     */
    public /* synthetic */ TapsellPlatformController$$ExternalSyntheticLambda0(Object first, int classId, Object second) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                TapsellPlatformController.lambdaFetchAdvertisingId((Application) this.f$0, (String) this.f$1);
                return;
            case 1:
                AudioRendererEventListener.EventDispatcher.$r8$lambda$SMcLPJsvmTPj121naC_ZP9mxC_8((AudioRendererEventListener.EventDispatcher) this.f$0, (Exception) this.f$1);
                return;
            case 2:
                OfflineLicenseHelper.$r8$lambda$jDNN17dvfBbNbJhK6PaafZkAZw4((OfflineLicenseHelper) this.f$0, (SettableFuture) this.f$1);
                return;
            // Any selector other than 0, 1 or 2 lands here, so every unlisted value is dispatched
            // as a video decoder-counters event.
            default:
                VideoRendererEventListener.EventDispatcher.$r8$lambda$R8pPANH_yLr6RjVhX7e7MTZhKvw((VideoRendererEventListener.EventDispatcher) this.f$0, (DecoderCounters) this.f$1);
                return;
        }
    }
}
