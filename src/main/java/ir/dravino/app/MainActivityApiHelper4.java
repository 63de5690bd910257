/*
 * Sets the stable insets on a WindowInsets builder before the caller builds the insets.
 */
package ir.dravino.app;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class MainActivityApiHelper4 {
    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
