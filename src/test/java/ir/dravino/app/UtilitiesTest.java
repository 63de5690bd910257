/*
 * Runs the app's drawing, caching and platform helper code under Robolectric with native graphics,
 * so Icon and Bitmap produce real pixels that can be read back. Icon checks draw each shape into a
 * fresh transparent bitmap and look at alpha or single pixels; the cache test follows eviction
 * order by bytes; the remaining tests call each MainActivityApiHelper wrapper on a real platform
 * object and read the effect back through the platform's own getter.
 */
package ir.dravino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.MediaFormat;
import android.media.MediaParser;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.os.Looper;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilitiesTest {
    /**
     * The Robolectric application, shared as Context by the helper tests below.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setBounds must come before draw, since the icon scales its shape to the bounds it is given.
     */
    private static Bitmap draw(Icon icon, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, width, height);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A new ARGB_8888 bitmap is fully transparent, so any pixel with nonzero alpha means something
     * was drawn.
     */
    private static boolean painted(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) return true;
            }
        }
        return false;
    }

    @Test
    public void iconsDrawTheirShapes() {
        // Every id from MENU to SLIDES inclusive must draw something, so the ids in that range
        // must each have a shape.
        for (int id = Icon.MENU; id <= Icon.SLIDES; id++) {
            assertTrue("icon " + id, painted(draw(new Icon(id, Color.BLACK), 48, 48)));
        }
        // An id outside the range, 0 or one past SLIDES, draws nothing at all.
        assertFalse(painted(draw(new Icon(0, Color.BLACK), 48, 48)));
        assertFalse(painted(draw(new Icon(Icon.SLIDES + 1, Color.BLACK), 48, 48)));
        // STOP is filled; CHAT is only its outline, so its middle stays clear.
        assertEquals(Color.BLACK, draw(new Icon(Icon.STOP, Color.BLACK), 48, 48).getPixel(24, 24));
        assertEquals(0, draw(new Icon(Icon.CHAT, Color.BLACK), 48, 48).getPixel(24, 20));
        // 100x60: scale 2.5, shifted 20 pixels right, so STOP covers x 37.5..62.5.
        Bitmap wide = draw(new Icon(Icon.STOP, Color.BLACK), 100, 60);
        // x 30 lies left of 37.5, so it stays clear; x 50 lies inside the square.
        assertEquals(0, wide.getPixel(30, 30));
        assertEquals(Color.BLACK, wide.getPixel(50, 30));

        Icon icon = new Icon(Icon.STOP, Color.BLACK);
        // Half alpha on the icon shows up as alpha 0x80 in the filled middle.
        icon.setAlpha(0x80);
        assertEquals(0x80, Color.alpha(draw(icon, 48, 48).getPixel(24, 24)));
        icon.setAlpha(0xff);
        // SRC_IN keeps the shape's alpha but takes the filter's color, so the middle reads as pure
        // red.
        icon.setColorFilter(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN));
        assertEquals(Color.RED, draw(icon, 48, 48).getPixel(24, 24));
        // The icon reports TRANSLUCENT even at full alpha.
        assertEquals(PixelFormat.TRANSLUCENT, icon.getOpacity());
    }

    @Test
    public void bitmapCacheEvictsTheLeastRecentlyUsed() {
        Bitmap a = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A 100x100 ARGB_8888 bitmap takes 40000 bytes, so this limit holds exactly two; the cache
        // is given no Context here.
        BitmapCache cache = new BitmapCache(null, 2 * a.getByteCount());
        cache.put("a", a);
        cache.put("b", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Reading a makes it the most recently used, so the next put evicts b instead of a.
        assertSame(a, cache.get("a"));
        cache.put("c", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        assertNull(cache.get("b"));
        assertSame(a, cache.get("a"));
        // Two bitmaps of 40000 bytes each remain, which shows size is counted in bytes.
        assertEquals(80000, cache.size());
    }

    @Test
    public void mediaFormatReadersFallBackToDefaults() {
        // An empty format has none of the keys, so each helper returns its default: 0, -1, 0, 1.0
        // and Long.MAX_VALUE.
        MediaFormat format = new MediaFormat();
        assertEquals(0, MainActivityApiHelper5.getRotationDegrees(format));
        assertEquals(-1, MainActivityApiHelper6.getSampleRate(format));
        assertEquals(0, MainActivityApiHelper7.getEncoderDelay(format));
        assertEquals(1.0f, MainActivityApiHelper9.getPixelAspectRatio(format), 0f);
        assertEquals(Long.MAX_VALUE, MainActivityApiHelper10.getSubsampleOffsetUs(format));
        // These keys are the ones the helpers read; once set, each helper returns the stored value
        // instead of its default.
        format.setInteger("rotation-degrees", 90);
        format.setInteger("sample-rate", 44100);
        format.setInteger("encoder-delay", 576);
        format.setFloat("pixel-width-height-ratio-float", 1.5f);
        format.setLong("subsample-offset-us-long", 10L);
        assertEquals(90, MainActivityApiHelper5.getRotationDegrees(format));
        assertEquals(44100, MainActivityApiHelper6.getSampleRate(format));
        assertEquals(576, MainActivityApiHelper7.getEncoderDelay(format));
        assertEquals(1.5f, MainActivityApiHelper9.getPixelAspectRatio(format), 0f);
        assertEquals(10L, MainActivityApiHelper10.getSubsampleOffsetUs(format));
    }

    @Test
    public void windowAndInsetsHelpers() {
        // A plain Activity is enough, since only its Window is needed.
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        MainActivityApiHelper8.disableDecorFitsSystemWindows(window);
        MainActivityApiHelper9.disableStatusBarContrast(window);
        MainActivityApiHelper10.disableNavigationBarContrast(window);
        // Each helper's change must be visible through the Window's own getter.
        assertFalse(window.decorFitsSystemWindows());
        assertFalse(window.isStatusBarContrastEnforced());
        assertFalse(window.isNavigationBarContrastEnforced());

        // The insets must pass unchanged from builder to built WindowInsets.
        WindowInsets.Builder builder = MainActivityApiHelper6.newWindowInsetsBuilder();
        MainActivityApiHelper4.setStableInsets(builder, Insets.of(1, 2, 3, 4));
        assertEquals(Insets.of(1, 2, 3, 4), builder.build().getStableInsets());
    }

    @Test
    public void mediaParserAndMetricsHelpers() throws Exception {
        // The reader fails before any output is made, so no output consumer is needed.
        MediaParser parser = MediaParser.create(null, MediaParser.PARSER_NAME_MP4);
        MainActivityApiHelper8.exposeCaptionFormats(parser, new ArrayList<MediaFormat>());
        AtomicInteger reads = new AtomicInteger();
        try {
            // advance lets the reader's IOException through unchanged, and a positive read count
            // shows the parser did call read.
            MainActivityApiHelper1.advance(parser, new MediaParser.SeekableInputReader() {
                public int read(byte[] buffer, int offset, int readLength) throws IOException {
                    reads.incrementAndGet();
                    throw new IOException("no input");
                }

                public long getPosition() {
                    return 0;
                }

                public long getLength() {
                    return -1;
                }

                public void seekToPosition(long position) {
                }
            });
            fail();
        } catch (IOException e) {
            assertEquals("no input", e.getMessage());
        }
        assertTrue(reads.get() > 0);

        // Both helpers set fields on one builder, and each built metrics must keep them.
        PlaybackMetrics.Builder metrics = new PlaybackMetrics.Builder();
        MainActivityApiHelper13.setStreamSource(metrics, PlaybackMetrics.STREAM_SOURCE_NETWORK);
        MainActivityApiHelper19.setDrmType(metrics, PlaybackMetrics.DRM_TYPE_WIDEVINE_L1);
        assertEquals(PlaybackMetrics.STREAM_SOURCE_NETWORK, metrics.build().getStreamSource());
        assertEquals(PlaybackMetrics.DRM_TYPE_WIDEVINE_L1, metrics.build().getDrmType());
        TrackChangeEvent.Builder track = new TrackChangeEvent.Builder(TrackChangeEvent.TRACK_TYPE_AUDIO);
        MainActivityApiHelper13.setAudioSampleRate(track, 44100);
        assertEquals(44100, track.build().getAudioSampleRate());
    }

    @Test
    public void remainingHelpersWorkOnThePlatform() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Starts at -1 so the assert fails if the header listener never runs.
        AtomicInteger allocator = new AtomicInteger(-1);
        try {
            // Decoding may fail afterwards where hardware bitmaps are not supported, but the
            // listener has already recorded the allocator, which is all the test checks.
            ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(png.toByteArray())), (decoder, info, source) -> {
                MainActivityApiHelper12.setHardwareAllocator(decoder);
                allocator.set(decoder.getAllocator());
            });
        } catch (Exception hardwareBitmapsUnavailable) {
        }
        assertEquals(ImageDecoder.ALLOCATOR_HARDWARE, allocator.get());

        AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setOnAudioFocusChangeListener(change -> { }).setWillPauseWhenDucked(true).build();
        // The copied builder must keep the pause-when-ducked setting of the request it came from.
        assertTrue(MainActivityApiHelper15.copyBuilder(request).build().willPauseWhenDucked());

        EditText field = new EditText(context);
        MainActivityApiHelper16.markImportantForAutofill(field);
        assertEquals(EditText.IMPORTANT_FOR_AUTOFILL_YES, field.getImportantForAutofill());

        AtomicInteger received = new AtomicInteger();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            public void onReceive(Context c, Intent intent) {
                received.incrementAndGet();
            }
        };
        // No sticky broadcast exists for this new action, so registration returns null.
        assertNull(MainActivityApiHelper18.registerReceiverNotExported(context, receiver, new IntentFilter("ir.dravino.app.TEST")));
        // A broadcast from the app's own Context still reaches a receiver that is not exported;
        // the idle delivers it.
        context.sendBroadcast(new Intent("ir.dravino.app.TEST"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.get());

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The 4x4 bitmap saved as JPEG must read back with width 4.
        assertEquals(4, MainActivityApiHelper21.newExifInterface(new ByteArrayInputStream(jpeg.toByteArray()))
                .getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0));
        CompletableFuture<Object> future = new CompletableFuture<>();
        MainActivityApiHelper21.complete(future, "first");
        // A future completes only once, so the second value is ignored and get returns "first".
        MainActivityApiHelper21.complete(future, "second");
        assertEquals("first", future.get());

        try {
            // A socket from SSLSocketFactory.getDefault() is expected to be refused with
            // IllegalArgumentException.
            MainActivityApiHelper10.enableSessionTickets((SSLSocket) SSLSocketFactory.getDefault().createSocket());
            fail();
        } catch (IllegalArgumentException notThePlatformsSocket) {
        }
    }
}
