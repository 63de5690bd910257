/*
 * Groups three notification and receiver calls: building a notification for a given channel id,
 * registering a broadcast receiver, and giving a channel a fixed description string.
 */
package ir.dravino.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class MainActivityApiHelper18 {
    public static Notification.Builder newNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    /**
     * Returns whatever sticky intent matches the filter, or null, as Context.registerReceiver
     * does; RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching the receiver.
     */
    public static Intent registerReceiverNotExported(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        return context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setAnswersChannelDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("\u0648\u0642\u062a\u06cc \u0627\u0632 \u0627\u067e \u0628\u06cc\u0631\u0648\u0646\u06cc \u0648 \u062c\u0648\u0627\u0628\u062a\u060c \u0639\u06a9\u0633\u062a \u06cc\u0627 \u0648\u06cc\u062f\u0626\u0648\u062a \u0622\u0645\u0627\u062f\u0647 \u0645\u06cc\u200c\u0634\u0647");
    }
}
