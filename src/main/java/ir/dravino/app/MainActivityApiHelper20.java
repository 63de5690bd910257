/*
 * Sets whether a notification action builder marks its action as contextual.
 */
package ir.dravino.app;

import android.app.Notification;

public final class MainActivityApiHelper20 {
    public static void setContextual(Notification.Action.Builder builder, boolean contextual) {
        builder.setContextual(contextual);
    }
}
