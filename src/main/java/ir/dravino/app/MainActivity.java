/*
 * Starts the app's activity: onCreate builds a bitmap cache sized from the VM heap, makes sure the
 * "answers" notification channel exists, and in one build flavor restores store purchases
 * silently. One billing client is created lazily, shared by the main thread and background tasks,
 * and disconnected when the activity is destroyed. Task runs each work call on a fresh thread and
 * posts done or failed back to the main looper. redeemBazaar consumes one purchase through such a
 * Task and may report the result in a Toast.
 */
package ir.dravino.app;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.json.JSONObject;

public class MainActivity extends Activity {
    /**
     * Prefix of the failure text; either the store's result code or the exception message is
     * appended to it.
     */
    private static final String REDEEM_FAILED = "\u062b\u0628\u062a \u062e\u0631\u06cc\u062f \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f: ";

    /**
     * True from restorePurchases until its task ends, so a second restore is not started.
     */
    boolean restoringPurchases;
    /**
     * Left package-private so tests can read its maxSize.
     */
    BitmapCache bitmapCache;
    private BazaarBilling bazaar;

    /**
     * work runs on a background thread; done or failed then runs on the main thread.
     */
    abstract class Task {
        abstract Object work() throws Exception;

        abstract void done(Object result);

        abstract void failed(Exception e);

        void start() {
            // The Handler is bound to the main looper, not the caller's, so done and failed always
            // run on the main thread, whichever thread calls start.
            final Handler main = new Handler(Looper.getMainLooper());
            // Every start makes a new thread; no pool or queue is shared between tasks.
            new Thread(() -> {
                try {
                    final Object result = work();
                    main.post(() -> done(result));
                } catch (final Exception e) {
                    // Only Exception reaches failed; done is not called when work throws.
                    main.post(() -> failed(e));
                }
            }).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An eighth of the heap the VM may use, in bytes as BitmapCache counts them.
        bitmapCache = new BitmapCache(this, (int) (Runtime.getRuntime().maxMemory() / 8));
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        // The channel is created only when the lookup finds none, so later launches reuse the
        // existing channel.
        if (MainActivityApiHelper17.getAnswersChannel(notificationManager) == null) {
            NotificationChannel channel = new NotificationChannel("answers",
                    "\u067e\u0627\u0633\u062e\u200c\u0647\u0627", NotificationManager.IMPORTANCE_DEFAULT);
            MainActivityApiHelper18.setAnswersChannelDescription(channel);
            notificationManager.createNotificationChannel(channel);
        }
        // Restores without a Toast; restorePurchases(true) is the announcing form.
        if (Flavor.BAZAAR) restorePurchases(false);
    }

    @Override
    protected void onDestroy() {
        // bazaar stays null until bazaar() is first called, and then there is no connection to
        // close.
        if (bazaar != null) bazaar.disconnect();
        super.onDestroy();
    }

    // Tasks call this from their background thread too.
    synchronized BazaarBilling bazaar() {
        // Lazily created; the lock on the activity keeps a background task and the main thread
        // from each making a client.
        if (bazaar == null) bazaar = new BazaarBilling(this);
        return bazaar;
    }

    void restorePurchases(boolean announce) {
        // A restore already in progress makes this a no-op; the tests show a second call binds no
        // second connection.
        if (restoringPurchases) return;
        restoringPurchases = true;
        // The ready listener gets the activity and the announce flag so it can act once connect
        // reports whether the store is reachable.
        bazaar().connect(new RestoreReadyListener(this, announce));
    }

    /**
     * Consumes the purchase in the store; with announce the outcome is shown in a Toast.
     */
    void redeemBazaar(final String data, final String signature, final boolean announce) {
        new Task() {
            @Override
            Object work() throws Exception {
                // A malformed data string or one without purchaseToken throws JSONException here,
                // which lands in failed rather than done.
                return bazaar().consume(new JSONObject(data).getString("purchaseToken"));
            }

            @Override
            void done(Object result) {
                // consume's result arrives boxed; any code other than OK, e.g. 8 from consuming
                // the same token twice in the tests, gives the failure text ending in ": 8".
                int code = (Integer) result;
                announce(code == BazaarBilling.OK ? "\u062e\u0631\u06cc\u062f \u062b\u0628\u062a \u0634\u062f" : REDEEM_FAILED + code);
            }

            @Override
            void failed(Exception e) {
                announce(REDEEM_FAILED + e.getMessage());
            }

            private void announce(String text) {
                // With announce false the outcome is dropped and nothing is shown.
                if (announce) Toast.makeText(MainActivity.this, text, Toast.LENGTH_LONG).show();
            }
        }.start();
    }
}
