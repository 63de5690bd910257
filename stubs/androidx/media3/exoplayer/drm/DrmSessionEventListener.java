// Stand-in for media3's DrmSessionEventListener: the dispatcher hands drmKeysRemoved to its
// listener.
package androidx.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    default void onDrmKeysRemoved() {
    }

    class EventDispatcher {
        private final DrmSessionEventListener listener;

        public EventDispatcher(DrmSessionEventListener listener) {
            this.listener = listener;
        }

        /**
         * Runs at once; media3 posts to each listener's handler.
         */
        public void drmKeysRemoved() {
            listener.onDrmKeysRemoved();
        }
    }
}
