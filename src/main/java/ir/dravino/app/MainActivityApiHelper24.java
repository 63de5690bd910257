/*
 * Starts a notification builder bound to the fixed "answers" channel id.
 */
package ir.dravino.app;

import android.app.Notification;
import android.content.Context;

public final class MainActivityApiHelper24 {
    public static Notification.Builder newAnswersNotificationBuilder(Context context) {
        return new Notification.Builder(context, "answers");
    }
}
