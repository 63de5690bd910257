/*
 * Creates a new AudioFocusRequest builder seeded from an existing request's settings, so they can
 * be changed and rebuilt.
 */
package ir.dravino.app;

import android.media.AudioFocusRequest;

public final class MainActivityApiHelper15 {
    public static AudioFocusRequest.Builder copyBuilder(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }
}
