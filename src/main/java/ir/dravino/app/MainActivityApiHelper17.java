/*
 * Looks up the notification channel registered under the id "answers", getting null when no such
 * channel exists.
 */
package ir.dravino.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class MainActivityApiHelper17 {
    public static NotificationChannel getAnswersChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("answers");
    }
}
