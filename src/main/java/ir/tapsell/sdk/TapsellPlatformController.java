/*
 * Drives SDK startup, ad requests, ad display and ad URL building through static state.
 * initializeSdk runs its setup once: it bootstraps the SDK, attaches the config context,
 * initializes the session and sets the initialized flag. It then asks for the advertising id on
 * the main-thread executor. When that request ends, completeInitialization syncs the id, saves the
 * key, starts the session and sets up the IabManager from cached or freshly fetched config.
 * requestAd and showAd validate their input and report failures through the caller's listener.
 * They do their work on the main-thread executor, and showAd ends by launching TapsellAdActivity.
 */
package ir.tapsell.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import ir.tapsell.sdk.advertiser.TapsellAdActivity;
import ir.tapsell.sdk.advertiser.TapsellShowListenerManager;
import ir.tapsell.sdk.core.TapsellAdvertisingIdProvider;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.platform.Platform;
import ir.tapsell.sdk.models.platform.PlatformHelper;
import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;
import ir.tapsell.sdk.network.ResponseWithErrorHandling;
import ir.tapsell.sdk.network.remote.WebServices;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;

public abstract class TapsellPlatformController {

    /**
     * Overwritten on every initialize call, even after setup has already run once.
     */
    public static String extraToken = null;
    /**
     * Set by both public initializers before initializeSdk runs. IabManager construction reads it,
     * including from the asynchronous config callback.
     */
    private static Application appContext;
    /**
     * Assigned only when the cached or fetched config reports IAB enabled; otherwise it stays
     * null.
     */
    private static IabManager iabManager;

    /**
     * Set to true inside initializeSdk before the advertising id arrives. requestAd and buildAdUrl
     * can therefore pass this check while completeInitialization is still pending.
     */
    public static boolean initialized = false;
    public static boolean debugEnabled = false;

    // Entry points used by the synthetic lambda classes.
    public static void lambdaFetchAdvertisingId(Application application, String apiKey) {
        fetchAdvertisingId(application, apiKey);
    }

    public static void lambdaCompleteInitialization(Application application, String apiKey) {
        completeInitialization(application, apiKey);
    }

    /**
     * Repeated calls only replace extraToken. The context attach and session init with the key
     * happen before the flag flips, and before the deferred advertising-id fetch whose completion
     * starts that session.
     */
    private static void initializeSdk(Application context, String apiKey, String token) {
        extraToken = token;
        if (!initialized) {
            SdkBootstrapper.getInstance().bootstrap(context);
            ConfigManager.getInstance().attachContext(context);
            SessionManager.init(context, apiKey);
            initialized = true;

            // The key and application travel through the lambda to fetchAdvertisingId, and from
            // there into the listener that later calls completeInitialization.
            MainThreadExecutor.execute(() -> TapsellPlatformController.lambdaFetchAdvertisingId(context, apiKey));
        }
    }

    private static void fetchAdvertisingId(Application application, String apiKey) {
        // The listener object is built with selector 0, but only its onAdIdTermination is used
        // here, and that method ignores the selector.
        TapsellAdvertisingIdProvider.requestAdvertisingId(application.getApplicationContext(),
                new TapsellPlatformController$$ExternalSyntheticLambda2(application, 0, apiKey));
    }

    /**
     * Runs only after the advertising-id request ends. setupIab reads ConfigCache before the final
     * clear() in this method.
     */
    private static void completeInitialization(Application application, String apiKey) {
        TapsellAdvertisingIdProvider.initAdvertisingId(application.getApplicationContext());
        TapsellAdvertisingIdProvider.syncAdvertisingId(application.getApplicationContext());
        ConfigManager.getInstance().saveApiKey(apiKey, application);
        SessionManager.getInstance().start();
        setupIab(application);
        TapsellLogger.info(false, "TapsellPlatformController", "Tapsell SDK v. 4.9.16 initialized successfully.");
        ConfigCache.clear();
    }

    @SuppressWarnings({"unused"})
    public static void initialize(Application context, String apiKey, String token, String report) {
        // A null Application is rejected before appContext or any SDK state is touched. The report
        // string is recorded only after initializeSdk returns.
        if (context == null) {
            TapsellLogger.error("Context is Null");
            return;
        }

        appContext = context;
        initializeSdk(context, apiKey, token);
        logMessage(report);
    }

    @SuppressWarnings({"unused"})
    public static void initializeAndReport(Application context, String apiKey, String token) {
        // Checks the application context rather than context itself. After setup, the current
        // thread's stack trace is passed to CrashReporter.
        if (context.getApplicationContext() == null) {
            TapsellLogger.error("Context is Null");
            return;
        }

        appContext = context;
        initializeSdk(context, apiKey, token);
        reportStackTrace(Thread.currentThread().getStackTrace());
    }

    /**
     * With no cached config, the IabManager decision waits for the network response in
     * fetchSdkConfig. With a cached config, it is made right away.
     */
    private static void setupIab(Context context) {
        SdkConfigurationResponseModel config = ConfigCache.getConfig();
        if (config == null) {
            fetchSdkConfig(context, SessionManager.getInstance().getApiKey());
        } else if (config.isIabEnabled()) {
            iabManager = new IabManager(appContext);
        }
    }

    private static void fetchSdkConfig(final Context context, final String apiKey) {
        // On success the config is saved and refreshed, its location flag is applied, ConfigCache
        // is cleared, and an IabManager is created if enabled. onError and onFailure are empty, so
        // a failed fetch leaves iabManager unset and nothing here retries it.
        WebServices.fetchSdkConfiguration(apiKey, context, new ResponseWithErrorHandling<SdkConfigurationResponseModel, DefaultErrorModel>() {
            @Override
            public void onResponse(Call<SdkConfigurationResponseModel> call, SdkConfigurationResponseModel response) {
                ConfigManager.getInstance().saveConfig(response, context);
                ConfigManager.getInstance().refreshConfig();
                ConfigManager.getInstance().setLocationDisabled(response.getDisableLocation(), context);
                ConfigCache.clear();
                if (response.isIabEnabled()) {
                    iabManager = new IabManager(appContext);
                }
            }

            @Override
            public void onError(Call<SdkConfigurationResponseModel> call, DefaultErrorModel error) {

            }

            @Override
            public void onFailure(Call<SdkConfigurationResponseModel> call, Throwable t) {

            }
        });
    }

    public static boolean isConnected(Context context) {
        return ConfigManager.getInstance().checkConnection(context);
    }

    @SuppressWarnings({"unused"})
    public static void setLocationDisabled(Context context, boolean disabled) {
        // Attaches the application context first, so ConfigManager has a context even if this is
        // called before initialize.
        ConfigManager.getInstance().attachContext(context.getApplicationContext());
        ConfigManager.getInstance().setLocationDisabled(disabled, context);
    }

    @SuppressWarnings({"unused"})
    public static void setUserIdentifier(String userId) {
        ConfigManager.getInstance().setUserId(userId);
    }

    static void setDebugEnabled(boolean enabled) {
        TapsellPlatformController.debugEnabled = enabled;
        // The session is refreshed only once initialized, because SessionManager is set up in
        // initializeSdk.
        if (initialized) {
            SessionManager.getInstance().refresh();
        }
    }

    private static void reportStackTrace(StackTraceElement[] stackTraceElements) {
        CrashReporter.getInstance().report(stackTraceElements);
    }

    /**
     * A null ad or suggestion is invalid. An ad with no expiration never expires, and one with an
     * expiration but no cache time is invalid. Example: cached at 1,000,000 ms with an expiration
     * of 60,000 ms, the ad stays valid up to and including a current time of 1,060,000 ms.
     */
    public static boolean isAdValid(TapsellAd ad) {
        if (ad == null) return false;
        if (ad.getAdSuggestion() == null) return false;

        if (ad.getAdSuggestion().getExpirationTimeInMillis() == null) return true;
        if (ad.getCacheTime() == null) return false;

        Long adStartCacheTimeInMillis = ad.getCacheTime();
        long expirationTimeInMillis = ad.getAdSuggestion().getExpirationTimeInMillis();
        long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
        return adStartCacheTimeInMillis + expirationTimeInMillis >= currentTimeInMillis;
    }

    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options, TapsellAdRequestListener listener) {
        // Delegates with null extraParams, which still goes through the ExtraParamsValidator
        // check.
        TapsellPlatformController.requestAd(context, zoneId, null, options, listener);
    }

    private static void logMessage(String message) {
        CrashReporter.getInstance().record(message);
    }

    public static void requestAd(final Context context, final String zoneId, final HashMap<String, String> extraParams, final TapsellAdRequestOptions manualOptions, final TapsellAdRequestListener listener) {
        // Checks run in this order and stop at the first failure. Each one logs, then passes the
        // same message to listener.onError on the caller's thread. A null listener only skips the
        // callback.
        if (!TapsellPlatformController.initialized) {
            TapsellLogger.error("Tapsell must be initialized before requesting ad");
            if (listener != null) {
                listener.onError("Tapsell must be initialized before requesting ad");
            }
            return;
        }
        if (context == null) {
            TapsellLogger.error("context is null");
            if (listener != null) {
                listener.onError("context is null");
            }
            return;
        }
        // An empty stored API key is reported with the same message as an uninitialized SDK.
        if (SessionManager.getInstance().getApiKey().isEmpty()) {
            TapsellLogger.error("Tapsell must be initialized before requesting ad");
            if (listener != null) {
                listener.onError("Tapsell must be initialized before requesting ad");
            }
            return;
        }
        if (zoneId == null || zoneId.isEmpty()) {
            TapsellLogger.error("zoneId is invalid.");
            if (listener != null) {
                listener.onError("zoneId is invalid.");
            }
            return;
        }
        if (!ExtraParamsValidator.getInstance().isValid(extraParams)) {
            TapsellLogger.error("ExtraParams is not valid.");
            if (listener != null) {
                listener.onError("ExtraParams is not valid.");
            }
            return;
        }

        // Building and sending the request is deferred to MainThreadExecutor. Null manualOptions
        // fall back to a default TapsellAdRequestOptions.
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                TapsellAdRequestOptions options = manualOptions;
                if (options == null) {
                    options = new TapsellAdRequestOptions();
                }

                // The developer platform is stored in PlatformHelper before the request is built,
                // the same step buildAdUrl takes.
                PlatformHelper.getInstance().setPlatform(options.getDevPlatform());
                AdRequest request = new AdRequest.Builder()
                        .setListener(listener)
                        .setZoneId(zoneId)
                        .setAdType(AdTypeEnum.DIRECT_AD)
                        .setCacheType(options.getCacheType())
                        .setSdkPlatform(options.getSdkPlatform())
                        .setExtraParams(extraParams)
                        .build();
                // The trailing 1 matches the value showAd passes to getAd and puts in the
                // LOAD_STATE extra.
                AdManager.getInstance(context).requestAd(request, 1);
            }
        });
    }

    public static void showAd(final Context context, final String zoneId, final String adId, final TapsellShowOptions manualOptions, final TapsellAdShowListener listener) {
        // Only the null context is checked on the caller's thread. Every later failure is detected
        // inside the executor task and delivered through MainThreadExecutor.post.
        if (context == null) {
            TapsellLogger.error("TapsellPlatformController", "Context is null.");
            if (listener != null) {
                listener.onError("Context is null.");
            }
            return;
        }
        final TapsellShowOptions options = manualOptions == null ? new TapsellShowOptions() : manualOptions;
        MainThreadExecutor.execute(() -> {
            TapsellAd ad = (TapsellAd) AdManager.getInstance(context).getAd(zoneId, adId, 1);
            if (!isAdValid(ad)) {
                TapsellLogger.error("TapsellPlatformController", "Ad is Expired/Invalid.");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError("Ad is Expired/Invalid.");
                        }
                    }
                });
                return;
            }

            // An ad whose suggestion already reports being shown is refused.
            if (ad.getAdSuggestion().isDoingReported()) {
                TapsellLogger.error("TapsellPlatformController", "Ad is already shown.");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError("Ad is already shown.");
                        }
                    }
                });
                return;
            }

            // A missing creative is treated the same as an unsupported one.
            if (ad.getAdSuggestion().getCreative() == null || !ad.getAdSuggestion().getCreative().isSupported()) {
                TapsellLogger.error("TapsellPlatformController", "This type of ad is not supported with this version of sdk.");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError("This type of ad is not supported with this version of sdk.");
                        }
                    }
                });
                return;
            }
            // The ad is reported as being shown before its listener is subscribed and before
            // notifyAdOpened fires.
            ad.getAdSuggestion().reportAdIsDoing(context);

            // Show callbacks are registered under the suggestion id as a string.
            TapsellShowListenerManager.getInstance().subscribeAdShowCallbacks(ad.getAdSuggestion().getSuggestionId().toString(), listener);
            TapsellLogger.info(false, "TapsellPlatformController", "Showing Ad");
            TapsellShowListenerManager.getInstance().notifyAdOpened(ad);
            final Intent intent = new Intent(context, TapsellAdActivity.class);
            intent.putExtra("ROTATION_MODE", options.getRotationMode());
            intent.putExtra("IMMERSIVE_MODE", options.isImmersiveMode());
            intent.putExtra("BACK_DISABLED", options.isBackDisabled());
            intent.putExtra("VIDEO_BANNER_DEVICE_BACK_BUTTON", options.isVideoBannerDeviceBackButton());
            intent.putExtra("VIDEO_BANNER_DEVICE_BACK_BUTTON_START_DURATION", options.getVideoBannerDeviceBackButtonStartDuration());
            intent.putExtra("SHOW_DIALOG", options.isShowDialog());
            // Each dialog and toast extra is added only when its option is set, so unset options
            // are left out of the intent rather than sent as null. The keys are used exactly as
            // spelled.
            if (null != options.getWarnBackPressedDialogTitle()) {
                intent.putExtra("BACK_DIAlOG_TITLE", options.getWarnBackPressedDialogTitle());
            }
            if (null != options.getWarnBackPressedDialogTitleTextColor()) {
                intent.putExtra("BACK_DIAlOG_TITLE_TEXT_COLOR", options.getWarnBackPressedDialogTitleTextColor());
            }
            if (null != options.getWarnBackPressedDialogMessage()) {
                intent.putExtra("BACK_DIAlOG_MESSAGE", options.getWarnBackPressedDialogMessage());
            }
            if (null != options.getWarnBackPressedDialogMessageTextColor()) {
                intent.putExtra("BACK_DIAlOG_MESSAGE_TEXT_COLOR", options.getWarnBackPressedDialogMessageTextColor());
            }
            if (null != options.getWarnBackPressedDialogPositiveButtonText()) {
                intent.putExtra("BACK_DIAlOG_BTN_POSITIVE_TEXT", options.getWarnBackPressedDialogPositiveButtonText());
            }
            if (null != options.getWarnBackPressedDialogNegativeButtonText()) {
                intent.putExtra("BACK_DIAlOG_BTN_NEGATIVE_TEXT", options.getWarnBackPressedDialogNegativeButtonText());
            }
            if (null != options.getWarnBackPressedDialogPositiveButtonBackgroundResId()) {
                intent.putExtra("BACK_DIAlOG_BTN_POSITIVE_BACKGROUND_RES_ID", options.getWarnBackPressedDialogPositiveButtonBackgroundResId());
            }
            if (null != options.getWarnBackPressedDialogNegativeButtonBackgroundResId()) {
                intent.putExtra("BACK_DIAlOG_BTN_NEGATIVE_BACKGROUND_RES_ID", options.getWarnBackPressedDialogNegativeButtonBackgroundResId());
            }
            if (null != options.getWarnBackPressedDialogPositiveButtonTextColor()) {
                intent.putExtra("BACK_DIAlOG_BTN_POSITIVE_TEXT_COLOR", options.getWarnBackPressedDialogPositiveButtonTextColor());
            }
            if (null != options.getWarnBackPressedDialogNegativeButtonTextColor()) {
                intent.putExtra("BACK_DIAlOG_BTN_NEGATIVE_TEXT_COLOR", options.getWarnBackPressedDialogNegativeButtonTextColor());
            }
            if (null != options.getWarnBackPressedDialogBackgroundResId()) {
                intent.putExtra("BACK_DIAlOG_BACKGROUND_RES_ID", options.getWarnBackPressedDialogBackgroundResId());
            }
            if (null != options.getBackDisabledToastMessage()) {
                intent.putExtra("BACK_DISABLED_TOAST_MESSAGE", options.getBackDisabledToastMessage());
            }

            // The zone and ad ids go along with LOAD_STATE 1, the same value used for getAd above.
            intent.putExtra("ZONE_ID", zoneId);
            intent.putExtra("AD_ID", adId);
            intent.putExtra("LOAD_STATE", 1);
            // startActivity is posted to the main looper. Starting an activity from a non-Activity
            // context requires FLAG_ACTIVITY_NEW_TASK, so the flag is set only in that case.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!(context instanceof Activity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            });
        });
    }

    /**
     * Returns null when the SDK is not initialized or extraParams fail validation. Otherwise it
     * sets the developer platform, encodes the base URL and appends the encoded request params. If
     * encoding throws, the error is logged and the encoded base URL is returned without params.
     */
    public static String buildAdUrl(String baseUrl, SdkPlatformEnum sdkPlatform, Platform devPlatform, HashMap<String, String> extraParams) {
        if (!initialized) {
            TapsellLogger.error("Tapsell must be initialized before requesting ad");
            return null;
        }
        if (!ExtraParamsValidator.getInstance().isValid(extraParams)) {
            TapsellLogger.error("ExtraParams is not valid.");
            return null;
        }
        PlatformHelper.getInstance().setPlatform(devPlatform);
        baseUrl = RequestUrlEncoder.encodeBaseUrl(baseUrl);
        try {
            baseUrl += ConfigCache.encodeParams(RequestParamsBuilder.build(sdkPlatform, extraParams));
        } catch (UnsupportedEncodingException e) {
            TapsellLogger.error("TapsellPlatformController", e.getMessage(), e);
        }
        return baseUrl;
    }

    /**
     * Matches the version written in the success log of completeInitialization; both strings must
     * change together.
     */
    public static String getSdkVersion() {
        return "4.9.16";
    }
}
