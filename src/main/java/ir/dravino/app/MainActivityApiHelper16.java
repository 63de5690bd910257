/*
 * Marks an EditText as important for autofill; the other method does nothing at all.
 */
package ir.dravino.app;

import android.view.View;
import android.widget.EditText;

public final class MainActivityApiHelper16 {
    public static void noop() {
    }

    public static void markImportantForAutofill(EditText editText) {
        editText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
