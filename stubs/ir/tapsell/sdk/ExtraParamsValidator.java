// Stand-in for the ad SDK's check of a request's extra parameters.
package ir.tapsell.sdk;

import android.text.TextUtils;

import java.util.Map;

public final class ExtraParamsValidator {
    private static final ExtraParamsValidator INSTANCE = new ExtraParamsValidator();

    public static ExtraParamsValidator getInstance() {
        return INSTANCE;
    }

    // No parameters are valid; given ones need a non-empty key and value each.
    public boolean isValid(Map<String, String> extraParams) {
        if (extraParams == null) return true;
        for (Map.Entry<String, String> param : extraParams.entrySet()) {
            if (TextUtils.isEmpty(param.getKey()) || TextUtils.isEmpty(param.getValue())) return false;
        }
        return true;
    }
}
