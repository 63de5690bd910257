/*
 * Checks the billing client and MainActivity's purchase flow against an InAppBillingService test
 * double that Robolectric returns for the store's bind intent. Each test registers a fresh store
 * in registerStore, so purchases added to store.purchases, a map from purchase JSON to signature,
 * never leak between tests. Background work posts back to the main looper, so tests either idle it
 * once or poll with idleUntil until the expected state appears.
 */
package ir.dravino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import ir.cafebazaar.pardakht.InAppBillingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {
    /**
     * The action the client binds with; the intent must also carry BazaarBilling.BAZAAR_PACKAGE to
     * match the registration below.
     */
    private static final String BIND = "ir.cafebazaar.pardakht.InAppBillingService.BIND";
    /**
     * Its purchaseToken, token-1, is what consume and redeemBazaar pass to the store.
     */
    private static final String PURCHASE = "{\"productId\":\"coins\",\"purchaseToken\":\"token-1\"}";

    private Application application;
    private InAppBillingService store;

    @Before
    public void registerStore() {
        application = RuntimeEnvironment.getApplication();
        store = new InAppBillingService(application);
        // Robolectric answers a bindService only for an intent equal to this one, action and
        // package both, and hands back the store's binder.
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BIND).setPackage(BazaarBilling.BAZAAR_PACKAGE),
                new ComponentName(BazaarBilling.BAZAAR_PACKAGE, "InAppBillingService"), store);
    }

    // Background tasks post to the main looper; runs it until the condition holds.
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, so a condition that never comes true
        // fails the assert below instead of hanging the run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling runs the done or failed callbacks the background threads have posted by now.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void billingClientTalksToTheStore() throws Exception {
        BazaarBilling billing = new BazaarBilling(application);
        AtomicBoolean ready = new AtomicBoolean();
        billing.connect(ready::set);
        // connect reports readiness through the main looper, so the flag is only set after this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ready.get());
        // The Bundle carries RESPONSE_CODE and a BUY_INTENT PendingIntent whose saved intent holds
        // sku, type "inapp" and the developer payload.
        Bundle buy = billing.buyIntent("coins", "payload");
        assertEquals(BazaarBilling.OK, BazaarBilling.responseCode(buy));
        Intent buyIntent = shadowOf((PendingIntent) buy.getParcelable("BUY_INTENT")).getSavedIntent();
        assertEquals("coins", buyIntent.getStringExtra("sku"));
        assertEquals("inapp", buyIntent.getStringExtra("type"));
        assertEquals("payload", buyIntent.getStringExtra("developerPayload"));

        // Before any purchase the store returns an empty list, not a missing one.
        assertTrue(billing.purchases().getStringArrayList("INAPP_PURCHASE_DATA_LIST").isEmpty());
        store.purchases.put(PURCHASE, "signature");
        Bundle owned = billing.purchases();
        assertEquals(Arrays.asList(PURCHASE), owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST"));
        assertEquals(Arrays.asList("signature"), owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST"));
        // The first consume removes the purchase; the second finds no token-1 and returns 8.
        assertEquals(BazaarBilling.OK, billing.consume("token-1"));
        assertEquals(8, billing.consume("token-1"));

        // After disconnect the client has no service, so purchases throws with its own message.
        billing.disconnect();
        try {
            billing.purchases();
            fail();
        } catch (Exception e) {
            assertEquals("\u0628\u0647 \u06a9\u0627\u0641\u0647\u200c\u0628\u0627\u0632\u0627\u0631 \u0648\u0635\u0644 \u0646\u0634\u062f\u06cc\u0645", e.getMessage());
        }
    }

    @Test
    public void responseCodeReadsIntegerLongAndMissing() {
        Bundle response = new Bundle();
        // Both a null Bundle and a Bundle without RESPONSE_CODE read as OK.
        assertEquals(BazaarBilling.OK, BazaarBilling.responseCode(null));
        assertEquals(BazaarBilling.OK, BazaarBilling.responseCode(response));
        response.putInt("RESPONSE_CODE", BazaarBilling.ITEM_ALREADY_OWNED);
        assertEquals(BazaarBilling.ITEM_ALREADY_OWNED, BazaarBilling.responseCode(response));
        // A long value is narrowed to its low 32 bits: (1L << 32) + UNAVAILABLE read as an int is
        // UNAVAILABLE.
        response.putLong("RESPONSE_CODE", (1L << 32) + BazaarBilling.UNAVAILABLE);
        assertEquals(BazaarBilling.UNAVAILABLE, BazaarBilling.responseCode(response));
    }

    @Test
    public void refusedBindingReportsFalse() {
        // Makes bindService fail for the action, so connect reports false at once, with no looper
        // idle.
        shadowOf(application).declareActionUnbindable(BIND);
        BazaarBilling billing = new BazaarBilling(application);
        // Starts true so a passing assert proves connect itself reported false.
        AtomicBoolean ready = new AtomicBoolean(true);
        billing.connect(ready::set);
        assertFalse(ready.get());
        billing.disconnect();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With binding refused the flag is cleared before restorePurchases returns.
        activity.restorePurchases(false);
        assertFalse(activity.restoringPurchases);
    }

    @Test
    public void restoreRedeemsEachOwnedPurchase() throws Exception {
        store.purchases.put(PURCHASE, "signature");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.restorePurchases(true);
        assertTrue(activity.restoringPurchases);
        // Ignored while the first restore is running.
        activity.restorePurchases(true);
        // The owned purchase must be consumed and exactly one Toast shown, the announced success.
        idleUntil(() -> store.purchases.isEmpty() && ShadowToast.shownToastCount() == 1);
        assertFalse(activity.restoringPurchases);
        // The second call, made while the first ran, bound nothing more.
        assertEquals(1, shadowOf(application).getBoundServiceConnections().size());
        assertEquals("\u062e\u0631\u06cc\u062f \u062b\u0628\u062a \u0634\u062f", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restoreClearsTheFlagWhenLoadingFails() throws Exception {
        // A bind that Robolectric answers with no binder leaves the client unable to call.
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BIND).setPackage(BazaarBilling.BAZAAR_PACKAGE), null, null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.restorePurchases(false);
        // The flag must fall back even on failure, or a later restore could never start.
        idleUntil(() -> !activity.restoringPurchases);
    }

    @Test
    public void redeemConsumesAndAnnounces() throws Exception {
        store.purchases.put(PURCHASE, "signature");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Binds and waits for readiness first, so the background consume has a connected service.
        activity.bazaar().connect(ok -> { });
        shadowOf(Looper.getMainLooper()).idle();
        // The store holds the purchase, so this consume succeeds and removes it.
        activity.redeemBazaar(PURCHASE, "signature", true);
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertTrue(store.purchases.isEmpty());

        // Redeeming the same token again makes the store answer 8, so the second Toast is the
        // failure text.
        activity.redeemBazaar(PURCHASE, "signature", true);
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(": 8"));
    }
}
