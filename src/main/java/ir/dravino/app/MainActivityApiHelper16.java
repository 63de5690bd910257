package ir.dravino.app;

import android.widget.EditText;

public final class MainActivityApiHelper16 {
    public static void noop() {
    }

    // 1 marks the field as important for autofill
    public static void markImportantForAutofill(EditText editText) {
        editText.setImportantForAutofill(1);
    }
}
