/*
 * Forwards MediaParser.advance on the given input reader, passing any IOException up to the
 * caller.
 */
package ir.dravino.app;

import android.media.MediaParser;

import java.io.IOException;

public final class MainActivityApiHelper1 {
    public static void advance(MediaParser mediaParser, MediaParser.SeekableInputReader seekableInputReader) throws IOException {
        mediaParser.advance(seekableInputReader);
    }
}
