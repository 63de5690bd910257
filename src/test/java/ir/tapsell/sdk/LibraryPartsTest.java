/*
 * Drives objects that each hold a target, an int id and one argument, and whose run, invoke or
 * callback method picks the call to make from the id. Each case builds one such object, runs it,
 * and checks the effect on a listener, a future, a view or a config field; listeners append to the
 * shared calls list, so its order shows which call each id made. The remaining tests cover the
 * asynchronous removal listener, a binder that parses sign-in callbacks, and small helpers on
 * DrmKeysRemovedConsumer.
 */
package ir.tapsell.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.signin.internal.zak;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.RemovalCause;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalListeners$$ExternalSyntheticLambda0;
import com.google.common.cache.RemovalNotification;
import com.google.common.util.concurrent.SettableFuture;

import ir.dravino.app.DrmKeysRemovedConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Filled by the test listeners in call order and compared whole, so the cleared state between
     * phases matters.
     */
    private final List<Object> calls = new ArrayList<>();

    @Test
    public void mergedLambdasRunTheTargetTheirIdPicks() throws Exception {
        // Id 0 with the application and a key sets ConfigManager's apiKey.
        new TapsellPlatformController$$ExternalSyntheticLambda0(application, 0, "key0").run();
        assertEquals("key0", ConfigManager.getInstance().apiKey);
        Exception error = new Exception();
        // Id 1 sends the error to the audio dispatcher's onAudioSinkError.
        new TapsellPlatformController$$ExternalSyntheticLambda0(new AudioRendererEventListener.EventDispatcher(new AudioRendererEventListener() {
            public void onAudioSinkError(Exception e) {
                calls.add(e);
            }
        }), 1, error).run();
        OfflineLicenseHelper helper = new OfflineLicenseHelper();
        SettableFuture<Object> future = SettableFuture.create();
        // Id 2 completes the future with the helper itself, which assertSame checks below.
        new TapsellPlatformController$$ExternalSyntheticLambda0(helper, 2, future).run();
        DecoderCounters counters = new DecoderCounters();
        // Id 7 sends the counters to the video dispatcher's onVideoEnabled.
        new TapsellPlatformController$$ExternalSyntheticLambda0(new VideoRendererEventListener.EventDispatcher(new VideoRendererEventListener() {
            public void onVideoEnabled(DecoderCounters c) {
                calls.add(c);
            }
        }), 7, counters).run();
        assertEquals(List.of(error, counters), calls);
        assertSame(helper, future.get());

        // The second class's id 0 also sets apiKey, here reached through onAdIdTermination.
        new TapsellPlatformController$$ExternalSyntheticLambda2(application, 0, "key2").onAdIdTermination();
        assertEquals("key2", ConfigManager.getInstance().apiKey);
        AnalyticsListener.EventTime time = new AnalyticsListener.EventTime();
        MediaLoadData data = new MediaLoadData();
        AnalyticsListener listener = new AnalyticsListener() {
            public void onUpstreamDiscarded(EventTime t, MediaLoadData d) {
                calls.add("upstream");
            }

            public void onDownstreamFormatChanged(EventTime t, MediaLoadData d) {
                calls.add("downstream");
            }
        };
        // Cleared so the list below holds only the calls that follow.
        calls.clear();
        // Id 1 calls onUpstreamDiscarded and id 0 onDownstreamFormatChanged; the list's order
        // shows which id made which call.
        new TapsellPlatformController$$ExternalSyntheticLambda2(time, 1, data).invoke(listener);
        new TapsellPlatformController$$ExternalSyntheticLambda2(time, 0, data).invoke(listener);
        RemovalNotification<String, String> removal = RemovalNotification.create("k", "v", RemovalCause.EXPLICIT);
        // Id 0 hands the notification to the listener's onRemoval, so the notification itself
        // lands in calls.
        new RemovalListeners$$ExternalSyntheticLambda0((RemovalListener<String, String>) calls::add, 0, removal).run();
        assertEquals(List.of("upstream", "downstream", removal), calls);
        SphericalGLSurfaceView view = new SphericalGLSurfaceView();
        SurfaceTexture texture = new SurfaceTexture(0);
        // Id 1 gives the texture to the view, which stores it in surfaceTexture.
        new RemovalListeners$$ExternalSyntheticLambda0(view, 1, texture).run();
        assertSame(texture, view.surfaceTexture);
    }

    @Test
    public void asynchronousRemovalsRunOnTheExecutor() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        BlockingQueue<Object[]> removals = new LinkedBlockingQueue<>();
        // The wrapped listener records the removed key and the thread it ran on.
        Cache<String, String> cache = CacheBuilder.newBuilder().removalListener(RemovalListeners.asynchronous(
                (RemovalListener<String, String>) n -> removals.add(new Object[] {n.getKey(), Thread.currentThread()}),
                executor)).build();
        cache.put("k", "v");
        cache.invalidate("k");
        // Waits up to five seconds; a removal that never runs leaves null, and removal[0] then
        // throws.
        Object[] removal = removals.poll(5, TimeUnit.SECONDS);
        assertEquals("k", removal[0]);
        // The listener ran on the executor's thread, not the one calling invalidate.
        assertNotSame(Thread.currentThread(), removal[1]);
        executor.shutdown();
        try {
            // A null listener is rejected when the wrapper is built, not on the first removal.
            RemovalListeners.asynchronous(null, executor);
            fail();
        } catch (NullPointerException expected) {
        }
        try {
            // A null executor is rejected the same way.
            RemovalListeners.asynchronous(n -> { }, null);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    /**
     * Writes the interface token and each argument through zac.zac, sends the call to the binder,
     * and returns whether the code was handled.
     */
    private static boolean transact(zact callbacks, int code, String token, Parcelable... arguments) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(token);
        for (Parcelable argument : arguments) zac.zac(data, argument);
        boolean handled = callbacks.transact(code, data, reply, 0);
        if (handled) {
            // Rethrows any exception the binder wrote into the reply.
            reply.readException();
            // Every argument was read.
            assertEquals(data.dataSize(), data.dataPosition());
        }
        return handled;
    }

    @Test
    public void zabDispatchesSignInCallbacks() throws Exception {
        String token = "com.google.android.gms.signin.internal.ISignInCallbacks";
        Handler handler = new Handler(Looper.getMainLooper());
        zact callbacks = new zact(application, handler, new ClientSettings.Builder().setRealClientPackageName("ir.dravino.app").build());
        try {
            // A wrong interface token must throw SecurityException before any argument is read.
            transact(callbacks, 4, "wrong", Status.RESULT_SUCCESS);
            fail();
        } catch (SecurityException expected) {
        }
        // The constructor is not public, so it is reached through reflection.
        Constructor<zak> newZak = zak.class.getDeclaredConstructor(int.class, ConnectionResult.class, zav.class);
        newZak.setAccessible(true);
        // The looper must be idle first, so the check after code 8 sees only what that call
        // posted.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertTrue(transact(callbacks, 8, token, newZak.newInstance(1, new ConnectionResult(ConnectionResult.SUCCESS), null)));
        // zact.zab posted the response to its Handler.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());

        // Codes 3, 4, 6, 7 and 9 are each handled; a null argument is written and read back as a
        // null entry.
        assertTrue(transact(callbacks, 3, token, new ConnectionResult(ConnectionResult.SUCCESS), null));
        assertTrue(transact(callbacks, 4, token, Status.RESULT_SUCCESS));
        assertTrue(transact(callbacks, 6, token, Status.RESULT_SUCCESS));
        assertTrue(transact(callbacks, 7, token, Status.RESULT_SUCCESS, null));
        assertTrue(transact(callbacks, 9, token, (Parcelable) null));
        // Code 2 is not handled, so transact returns false and the reply is never read.
        assertFalse(transact(callbacks, 2, token));
    }

    @Test
    public void drmKeysRemovedConsumerHelpers() {
        // null adds 4 to the base, so 2 gives 6; "abc" adds 3, so 1 gives 4.
        assertEquals(6, DrmKeysRemovedConsumer.addStringLength(2, null));
        assertEquals(4, DrmKeysRemovedConsumer.addStringLength(1, "abc"));
        LinearLayout layout = new LinearLayout(application);
        TextView text = new TextView(application);
        // The arguments are width, height, parent and child, in that order.
        DrmKeysRemovedConsumer.addView(ViewGroup.LayoutParams.MATCH_PARENT, 40, layout, text);
        assertSame(text, layout.getChildAt(0));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, text.getLayoutParams().width);
        assertEquals(40, text.getLayoutParams().height);

        // accept calls onDrmKeysRemoved through the dispatcher on its listener.
        new DrmKeysRemovedConsumer().accept(new DrmSessionEventListener.EventDispatcher(new DrmSessionEventListener() {
            public void onDrmKeysRemoved() {
                calls.add("removed");
            }
        }));
        assertEquals(List.of("removed"), calls);
        try {
            // Any argument other than a dispatcher fails its cast with ClassCastException.
            new DrmKeysRemovedConsumer().accept("not a dispatcher");
            fail();
        } catch (ClassCastException expected) {
        }
    }
}
