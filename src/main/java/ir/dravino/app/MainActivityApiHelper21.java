/*
 * Builds an ExifInterface that reads metadata from an input stream, and completes a
 * CompletableFuture with a value, which has no effect if it is already completed.
 */
package ir.dravino.app;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CompletableFuture;

public final class MainActivityApiHelper21 {
    public static ExifInterface newExifInterface(InputStream inputStream) throws IOException {
        return new ExifInterface(inputStream);
    }

    public static void complete(CompletableFuture future, Object value) {
        future.complete(value);
    }
}
