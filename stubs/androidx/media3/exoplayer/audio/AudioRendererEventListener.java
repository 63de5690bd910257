// Stand-in for media3's AudioRendererEventListener: the dispatcher's R8-made lambda member hands
// the error to the dispatcher's listener.
package androidx.media3.exoplayer.audio;

public interface AudioRendererEventListener {
    default void onAudioSinkError(Exception audioSinkError) {
    }

    class EventDispatcher {
        private final AudioRendererEventListener listener;

        public EventDispatcher(AudioRendererEventListener listener) {
            this.listener = listener;
        }

        /**
         * Calls the listener at once; media3's dispatcher posts to its handler.
         */
        public static void $r8$lambda$SMcLPJsvmTPj121naC_ZP9mxC_8(EventDispatcher dispatcher, Exception audioSinkError) {
            dispatcher.listener.onAudioSinkError(audioSinkError);
        }
    }
}
