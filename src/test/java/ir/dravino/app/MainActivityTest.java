/*
 * Launches MainActivity under Robolectric and checks what onCreate leaves behind, the cache size
 * and the "answers" channel, and that the notification helpers build notifications and actions on
 * that channel.
 */
package ir.dravino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithItsCacheAndTheAnswersChannel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Compared as a long against maxSize; onCreate casts the eighth to int, so this holds only
        // while that value fits in an int.
        assertEquals(Runtime.getRuntime().maxMemory() / 8, activity.bitmapCache.maxSize());
        NotificationChannel channel = activity.getSystemService(NotificationManager.class).getNotificationChannel("answers");
        // Only the start of the description is checked, so its wording can grow without breaking
        // the test.
        assertTrue(channel.getDescription().startsWith("\u0648\u0642\u062a\u06cc"));
    }

    @Test
    public void answersNotificationsUseTheChannel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotificationChannel channel = MainActivityApiHelper17.getAnswersChannel(activity.getSystemService(NotificationManager.class));
        // The answers builder must target the very channel the lookup returns, and the generic
        // builder must keep the id it is given.
        assertEquals(channel.getId(), MainActivityApiHelper24.newAnswersNotificationBuilder(activity).build().getChannelId());
        assertEquals("answers", MainActivityApiHelper18.newNotificationBuilder(activity, "answers").build().getChannelId());

        PendingIntent intent = PendingIntent.getActivity(activity, 0, new Intent(activity, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification.Action.Builder action = new Notification.Action.Builder(
                android.graphics.drawable.Icon.createWithResource(activity, android.R.drawable.star_on), "open", intent);
        // The contextual flag set through the helper must survive build.
        MainActivityApiHelper20.setContextual(action, true);
        assertTrue(action.build().isContextual());
    }
}
