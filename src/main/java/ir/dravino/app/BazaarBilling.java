/*
 * Talks to an in-app billing service in another package over a raw Binder, writing each request
 * into a Parcel by hand. connect binds to the service and stores its IBinder. buyIntent, purchases
 * and consume then send numbered transactions through call, which fails while no binder is held.
 * disconnect unbinds and drops both references. The binder field is written by the
 * ServiceConnection callbacks, so requests work only after ready(true) has been reported.
 */
package ir.dravino.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

@SuppressWarnings("deprecation")
final class BazaarBilling {
    interface Ready {
        void ready(boolean ok);
    }

    /**
     * Response codes as returned by responseCode; OK is also returned when no code is present.
     */
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int UNAVAILABLE = 3;
    static final int ITEM_ALREADY_OWNED = 7;

    private static final int API = 3;
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    private static final String BIND_ACTION = "ir.cafebazaar.pardakht.InAppBillingService.BIND";
    static final String BAZAAR_PACKAGE = "com.farsitel.bazaar";

    private final Context context;
    private final String packageName;
    private IBinder binder;
    private ServiceConnection connection;

    BazaarBilling(Context context) {
        this.context = context.getApplicationContext();
        this.packageName = context.getPackageName();
    }

    /**
     * ready is called at once with true if a binder is already held, and at once with false if
     * binding fails or throws. Otherwise it is called later from onServiceConnected.
     */
    void connect(final Ready ready) {
        if (binder != null) {
            ready.ready(true);
            return;
        }
        connection = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder = service;
                ready.ready(true);
            }

            public void onServiceDisconnected(ComponentName name) {
                // With the binder gone, later requests fail in call until the service connects
                // again.
                binder = null;
            }
        };
        Intent intent = new Intent(BIND_ACTION);
        intent.setPackage(BAZAAR_PACKAGE);
        boolean bound;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            bound = false;
        }
        // Clearing connection keeps disconnect from unbinding a connection that was never bound.
        if (!bound) {
            connection = null;
            ready.ready(false);
        }
    }

    void disconnect() {
        if (connection != null) {
            try {
                context.unbindService(connection);
            } catch (Exception ignored) {
            }
        }
        // State is cleared even when unbindService throws, so the next connect starts a fresh
        // bind.
        connection = null;
        binder = null;
    }

    Bundle buyIntent(String sku, String developerPayload) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The write order must match what the service reads for transaction 3: token, API
            // version, package, SKU, item type, then payload.
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(API);
            data.writeString(packageName);
            data.writeString(sku);
            data.writeString("inapp");
            data.writeString(developerPayload);
            return callForBundle(3, data, reply);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    Bundle purchases() throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(API);
            data.writeString(packageName);
            data.writeString("inapp");
            data.writeString(null);
            return callForBundle(4, data, reply);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    int consume(String purchaseToken) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(API);
            data.writeString(packageName);
            data.writeString(purchaseToken);
            call(5, data, reply);
            // The result int is read right after the exception header, with no presence flag like
            // the one callForBundle checks.
            return reply.readInt();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    private Bundle callForBundle(int code, Parcel data, Parcel reply) throws Exception {
        call(code, data, reply);
        // A leading nonzero int means a Bundle follows; zero yields an empty Bundle, never null.
        return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : new Bundle();
    }

    private void call(int code, Parcel data, Parcel reply) throws Exception {
        // Copied to a local so a disconnect between the null check and transact cannot cause a
        // NullPointerException.
        IBinder binder = this.binder;
        if (binder == null) throw new Exception("\u0628\u0647 \u06a9\u0627\u0641\u0647\u200c\u0628\u0627\u0632\u0627\u0631 \u0648\u0635\u0644 \u0646\u0634\u062f\u06cc\u0645");
        binder.transact(code, data, reply, 0);
        // Rethrows any exception the service wrote into the reply before any result is read.
        reply.readException();
    }

    static int responseCode(Bundle response) {
        Object value = response == null ? null : response.get("RESPONSE_CODE");
        if (value instanceof Integer) return (Integer) value;
        // Long values are narrowed to int. A null Bundle, a missing key or any other value type
        // all count as OK.
        if (value instanceof Long) return (int) (long) (Long) value;
        return OK;
    }
}
