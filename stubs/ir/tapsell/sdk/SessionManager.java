// Stand-in for the ad SDK's session: kept in memory; the API key is "" until init.
package ir.tapsell.sdk;

import android.content.Context;

import java.util.UUID;

public final class SessionManager {
    private static SessionManager instance = new SessionManager("");
    private final String apiKey;
    String sessionId;

    private SessionManager(String apiKey) {
        this.apiKey = apiKey;
    }

    public static void init(Context context, String apiKey) {
        instance = new SessionManager(apiKey);
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void start() {
        sessionId = UUID.randomUUID().toString();
    }

    // A refresh begins a new session.
    public void refresh() {
        start();
    }
}
