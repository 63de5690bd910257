/*
 * Makes an ImageDecoder allocate decoded bitmaps in hardware memory through ALLOCATOR_HARDWARE.
 */
package ir.dravino.app;

import android.graphics.ImageDecoder;

public final class MainActivityApiHelper12 {
    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
