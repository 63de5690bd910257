/*
 * Passes values into two media metrics builders: the stream source of a playback metrics record
 * and the audio sample rate of a track change event.
 */
package ir.dravino.app;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class MainActivityApiHelper13 {
    public static void setStreamSource(PlaybackMetrics.Builder builder, int streamSource) {
        builder.setStreamSource(streamSource);
    }

    public static void setAudioSampleRate(TrackChangeEvent.Builder builder, int sampleRate) {
        builder.setAudioSampleRate(sampleRate);
    }
}
