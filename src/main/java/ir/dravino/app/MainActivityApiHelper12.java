package ir.dravino.app;

import android.graphics.ImageDecoder;

public final class MainActivityApiHelper12 {
    // 3 is the hardware allocator
    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        // Hardware bitmaps are immutable and cannot be drawn into with a software Canvas.
        imageDecoder.setAllocator(3);
    }
}
