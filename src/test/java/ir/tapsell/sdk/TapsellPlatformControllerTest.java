/*
 * Robolectric tests that drive TapsellPlatformController's static entry points against in-memory
 * stubs of its collaborators and check what reaches the listeners, the session, the config and the
 * ad store. The controller and those stubs keep static state: the initialized flag, the
 * SessionManager instance, ConfigCache and the private iabManager field. resetSdk rewinds that
 * state before every test, so tests don't depend on their order. Listener callbacks are kept in
 * order in events, and the requestAd and showAd helpers return the first one: an error message,
 * "opened", or "ad " followed by the new ad id. Show tests first request an ad so that the
 * AdManager stub holds it under the zone, its id and load state 1.
 */
package ir.tapsell.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import ir.tapsell.sdk.advertiser.TapsellAdActivity;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.platform.Platform;
import ir.tapsell.sdk.models.platform.PlatformHelper;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TapsellPlatformControllerTest {
    /**
     * The tests see this message in two cases: while the initialized flag is false, and while the
     * flag is true but the session still holds the key that resetSdk set.
     */
    private static final String NOT_INITIALIZED = "Tapsell must be initialized before requesting ad";

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Ordered record of every listener callback; the helpers clear it before each call so that
     * index 0 belongs to that call.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * A successful request is recorded as "ad " plus the id, so substring(3) recovers the id and
     * an error message can't be mistaken for one.
     */
    private final TapsellAdRequestListener requestListener = new TapsellAdRequestListener() {
        public void onAdAvailable(String adId) {
            events.add("ad " + adId);
        }

        public void onError(String message) {
            events.add(message);
        }
    };
    /**
     * An open is recorded as "opened" and an error as its message, so a single string tells which
     * path the show took.
     */
    private final TapsellAdShowListener showListener = new TapsellAdShowListener() {
        public void onOpened(TapsellAd ad) {
            events.add("opened");
        }

        public void onError(String message) {
            events.add(message);
        }
    };

    @Before
    public void resetSdk() throws Exception {
        // The flag is package-visible and written directly; clearing it makes the next initialize
        // run the full bootstrap again.
        TapsellPlatformController.initialized = false;
        SessionManager.init(application, "");
        ConfigCache.clear();
        // The field is static, so the first null stands in for the owning object. The second null
        // removes any manager left by an earlier test, so the IAB check in initialize starts from
        // nothing.
        iabManager().set(null, null);
    }

    private static Field iabManager() throws Exception {
        Field field = TapsellPlatformController.class.getDeclaredField("iabManager");
        field.setAccessible(true);
        return field;
    }

    private String requestAd(String zoneId, HashMap<String, String> extraParams, TapsellAdRequestOptions options) {
        events.clear();
        TapsellPlatformController.requestAd(application, zoneId, extraParams, options, requestListener);
        // Null means the controller called neither listener method.
        return events.isEmpty() ? null : events.get(0);
    }

    @Test
    public void initializeBootstrapsOnceThenOnlyReplacesTheToken() throws Exception {
        // With a null context initialize returns without bootstrapping, so the flag stays false.
        TapsellPlatformController.initialize(null, "key", "token", "report");
        assertFalse(TapsellPlatformController.initialized);

        TapsellPlatformController.initialize(application, "key", "token", "report");
        assertTrue(TapsellPlatformController.initialized);
        assertEquals("key", SessionManager.getInstance().getApiKey());
        assertEquals("key", ConfigManager.getInstance().apiKey);
        assertNotNull(SessionManager.getInstance().sessionId);
        // With no cached config, bootstrap makes no IabManager and leaves the cache empty.
        assertNull(iabManager().get(null));
        assertNull(ConfigCache.getConfig());
        // The expected log line contains the SDK version, so it must change together with
        // getSdkVersion.
        assertTrue(ShadowLog.getLogsForTag("TapsellPlatformController").stream()
                .anyMatch(log -> log.msg.equals("Tapsell SDK v. 4.9.16 initialized successfully.")));

        SessionManager session = SessionManager.getInstance();
        // Once the SDK is initialized, this call only replaces extraToken: the same SessionManager
        // instance shows that init wasn't called again, so the key "other" is not applied.
        TapsellPlatformController.initializeAndReport(application, "other", "token2");
        assertEquals("token2", TapsellPlatformController.extraToken);
        assertSame(session, SessionManager.getInstance());

        // A cached config that enables IAB makes the IabManager on the next bootstrap.
        TapsellPlatformController.initialized = false;
        SdkConfigurationResponseModel config = new SdkConfigurationResponseModel();
        config.iabEnabled = true;
        ConfigCache.config = config;
        TapsellPlatformController.initialize(application, "key", "token", "report");
        assertNotNull(iabManager().get(null));
    }

    @Test
    public void requestAdRefusalsReachTheListener() {
        assertEquals(NOT_INITIALIZED, requestAd("zone", null, null));
        TapsellPlatformController.initialized = true;
        events.clear();
        // Called directly because the helper always passes the application; a null context is
        // refused before anything else is checked.
        TapsellPlatformController.requestAd(null, "zone", null, null, requestListener);
        assertEquals("context is null", events.get(0));
        // The flag alone isn't enough: the session still has the key that resetSdk set, so the
        // request is refused as not initialized.
        assertEquals(NOT_INITIALIZED, requestAd("zone", null, null));
        SessionManager.init(application, "key");
        // Null and empty zone ids are both refused, and only after a key has been set.
        assertEquals("zoneId is invalid.", requestAd(null, null, null));
        assertEquals("zoneId is invalid.", requestAd("", null, null));
        HashMap<String, String> invalid = new HashMap<>();
        // An empty value fails the extra-params check even though the key is present.
        invalid.put("page", "");
        assertEquals("ExtraParams is not valid.", requestAd("zone", invalid, null));
    }

    @Test
    public void requestAdReachesTheAdManager() {
        TapsellPlatformController.initialized = true;
        SessionManager.init(application, "key");
        // Every option differs from the defaults in TapsellAdRequestOptions (0 and ANDROID), so
        // each assertion below proves that the value came from the options.
        TapsellAdRequestOptions options = new TapsellAdRequestOptions();
        options.cacheType = 2;
        options.devPlatform = Platform.UNITY;
        options.sdkPlatform = SdkPlatformEnum.UNITY;
        HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put("page", "home");
        String adId = requestAd("zone", extraParams, options).substring(3);

        // The ad is stored under load state 1, so this lookup also checks the load state that the
        // controller requests with.
        AdRequest request = ((TapsellAd) AdManager.getInstance(application).getAd("zone", adId, 1)).request;
        assertEquals("zone", request.zoneId);
        assertEquals(AdTypeEnum.DIRECT_AD, request.adType);
        assertEquals(2, request.cacheType);
        assertEquals(SdkPlatformEnum.UNITY, request.sdkPlatform);
        // assertSame shows that the caller's map reaches the request itself, not a copy.
        assertSame(extraParams, request.extraParams);
        // The dev platform doesn't go into the request; it is stored in PlatformHelper.
        assertEquals(Platform.UNITY, PlatformHelper.getInstance().getPlatform());
    }

    private String showAd(String adId, TapsellShowOptions options) {
        events.clear();
        TapsellPlatformController.showAd(application, "zone", adId, options, showListener);
        // Runs anything the controller posted to the main looper, so callbacks made through a post
        // are in events before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return events.isEmpty() ? null : events.get(0);
    }

    @Test
    public void showAdRefusesBadAds() {
        // The show path words its null-context error differently from requestAd's "context is
        // null".
        TapsellPlatformController.showAd(null, "zone", "ad", new TapsellShowOptions(), showListener);
        assertEquals("Context is null.", events.get(0));
        // An id that AdManager doesn't hold is refused as expired or invalid, even before
        // initialization.
        assertEquals("Ad is Expired/Invalid.", showAd("missing", new TapsellShowOptions()));

        TapsellPlatformController.initialized = true;
        SessionManager.init(application, "key");
        String adId = requestAd("zone", null, null).substring(3);
        TapsellAd ad = (TapsellAd) AdManager.getInstance(application).getAd("zone", adId, 1);
        // Cached at 0 ms with a 1000 ms lifetime, the ad expired at 1000 ms, long before now.
        ad.getAdSuggestion().expirationTimeInMillis = 1000L;
        ad.cacheTime = 0L;
        assertEquals("Ad is Expired/Invalid.", showAd(adId, new TapsellShowOptions()));
        // A null expiration never expires, so the next refusal can only come from the unsupported
        // creative.
        ad.getAdSuggestion().expirationTimeInMillis = null;
        ad.getAdSuggestion().creative.supported = false;
        assertEquals("This type of ad is not supported with this version of sdk.", showAd(adId, new TapsellShowOptions()));
        // A refused show must not leave the suggestion marked as being reported.
        assertFalse(ad.getAdSuggestion().isDoingReported());
    }

    @Test
    public void showAdOpensAValidAd() {
        TapsellPlatformController.initialized = true;
        SessionManager.init(application, "key");
        String adId = requestAd("zone", null, null).substring(3);
        TapsellShowOptions options = new TapsellShowOptions();
        options.rotationMode = 2;
        options.warnBackPressedDialogTitle = "title";
        assertEquals("opened", showAd(adId, options));

        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(TapsellAdActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK; the assertion also rules out any other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        assertEquals("zone", intent.getStringExtra("ZONE_ID"));
        assertEquals(adId, intent.getStringExtra("AD_ID"));
        assertEquals(1, intent.getIntExtra("LOAD_STATE", 0));
        assertEquals(2, intent.getIntExtra("ROTATION_MODE", 0));
        assertEquals("title", intent.getStringExtra("BACK_DIAlOG_TITLE"));
        // The message option was never set, so no extra is added for it.
        assertFalse(intent.hasExtra("BACK_DIAlOG_MESSAGE"));

        // A second show of the same ad is refused and starts no activity.
        assertEquals("Ad is already shown.", showAd(adId, options));
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void buildAdUrlValidityAndSettings() {
        HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put("q", "a b");
        // Before initialization no URL is built and null is returned.
        assertNull(TapsellPlatformController.buildAdUrl("https://ads.test/v1", SdkPlatformEnum.ANDROID, Platform.UNITY, extraParams));
        TapsellPlatformController.initialized = true;
        // Uri.encode turns the space into %20. With no "?" in the base, one is appended. The
        // parameters then follow in build order (sdk-platform, dev-platform, sdk-version, then the
        // extras), and URLEncoder turns "a b" into "a+b".
        assertEquals("https://ads.test/v1%20x?sdk-platform=ANDROID&dev-platform=UNITY&sdk-version=4.9.16&q=a+b",
                TapsellPlatformController.buildAdUrl("https://ads.test/v1 x", SdkPlatformEnum.ANDROID, Platform.UNITY, extraParams));
        extraParams.put("", "x");
        // An empty key fails the extra-params check, so null is returned again.
        assertNull(TapsellPlatformController.buildAdUrl("https://ads.test/v1", SdkPlatformEnum.ANDROID, Platform.UNITY, extraParams));

        TapsellAd ad = new TapsellAd(null, null);
        assertFalse(TapsellPlatformController.isAdValid(null));
        // An ad with no expiration is valid even without a cache time.
        assertTrue(TapsellPlatformController.isAdValid(ad));
        ad.getAdSuggestion().expirationTimeInMillis = 60_000L;
        // With an expiration but a null cache time, the age can't be known, so the ad is invalid.
        assertFalse(TapsellPlatformController.isAdValid(ad));
        ad.cacheTime = System.currentTimeMillis();
        assertTrue(TapsellPlatformController.isAdValid(ad));
        // Cached 120000 ms ago with a 60000 ms lifetime, the ad expired 60000 ms ago.
        ad.cacheTime -= 120_000L;
        assertFalse(TapsellPlatformController.isAdValid(ad));

        TapsellPlatformController.setLocationDisabled(application, true);
        assertTrue(ConfigManager.getInstance().locationDisabled);
        TapsellPlatformController.setUserIdentifier("user");
        assertEquals("user", ConfigManager.getInstance().userId);
        // Starting a session first gives an id to compare; turning debug on refreshes the session,
        // which draws a new UUID.
        SessionManager.getInstance().start();
        String session = SessionManager.getInstance().sessionId;
        TapsellPlatformController.setDebugEnabled(true);
        assertNotEquals(session, SessionManager.getInstance().sessionId);
        // Robolectric's default ConnectivityManager reports a connected active network, which the
        // ConfigManager stub reads.
        assertTrue(TapsellPlatformController.isConnected(application));
        assertEquals("4.9.16", TapsellPlatformController.getSdkVersion());
    }
}
