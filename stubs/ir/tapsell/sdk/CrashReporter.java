// Stand-in for the ad SDK's crash reporter: keeps what it is given in memory; sends nothing.
package ir.tapsell.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();
    final List<String> records = new ArrayList<>();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void report(StackTraceElement[] stackTrace) {
        records.add(Arrays.toString(stackTrace));
    }

    public void record(String message) {
        records.add(message);
    }
}
