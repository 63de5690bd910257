// Stand-in for media3's VideoRendererEventListener: the dispatcher's R8-made lambda member hands
// the counters to the dispatcher's listener.
package androidx.media3.exoplayer.video;

import androidx.media3.exoplayer.DecoderCounters;

public interface VideoRendererEventListener {
    default void onVideoEnabled(DecoderCounters counters) {
    }

    class EventDispatcher {
        private final VideoRendererEventListener listener;

        public EventDispatcher(VideoRendererEventListener listener) {
            this.listener = listener;
        }

        /**
         * Calls the listener at once; media3's dispatcher posts to its handler.
         */
        public static void $r8$lambda$R8pPANH_yLr6RjVhX7e7MTZhKvw(EventDispatcher dispatcher, DecoderCounters counters) {
            dispatcher.listener.onVideoEnabled(counters);
        }
    }
}
