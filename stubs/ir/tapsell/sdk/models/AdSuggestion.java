// Stand-in for the ad SDK's ad suggestion: what the ad server suggested to show.
package ir.tapsell.sdk.models;

import android.content.Context;

import java.util.UUID;

public class AdSuggestion {
    public final UUID suggestionId = UUID.randomUUID();
    // null: the ad never expires.
    public Long expirationTimeInMillis;
    public AdCreative creative = new AdCreative();
    public boolean doingReported;

    public UUID getSuggestionId() {
        return suggestionId;
    }

    public Long getExpirationTimeInMillis() {
        return expirationTimeInMillis;
    }

    public AdCreative getCreative() {
        return creative;
    }

    public boolean isDoingReported() {
        return doingReported;
    }

    // No ad server here: the report is kept on the suggestion.
    public void reportAdIsDoing(Context context) {
        doingReported = true;
    }
}
