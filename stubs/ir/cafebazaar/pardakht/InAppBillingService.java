// Stand-in for the store's in-app billing service: the binder that its BIND action hands out,
// answering the three calls that the app makes. It answers unpaid: it holds no purchases.
package ir.cafebazaar.pardakht;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class InAppBillingService extends Binder {
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    private static final int OK = 0;
    private static final int ITEM_NOT_OWNED = 8;

    // Owned purchases: each purchase's data (JSON holding its purchaseToken) and its signature.
    public final Map<String, String> purchases = new LinkedHashMap<>();
    private final Context context;

    public InAppBillingService(Context context) {
        this.context = context;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transactions 3 to 5 of the billing AIDL (getBuyIntent, getPurchases,
        // consumePurchase) are answered here. isBillingSupported and getSkuDetails fall to
        // Binder's default handling, unlike the store's service, which answers them.
        if (code < 3 || code > 5) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(DESCRIPTOR);
        data.readInt(); // API version
        data.readString(); // package name
        if (code == 5) {
            int response = consume(data.readString());
            reply.writeNoException();
            reply.writeInt(response);
            return true;
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", OK);
        if (code == 3) {
            Intent buy = new Intent("ir.cafebazaar.pardakht.BUY").setPackage("com.farsitel.bazaar")
                    .putExtra("sku", data.readString()).putExtra("type", data.readString())
                    .putExtra("developerPayload", data.readString());
            answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buy, PendingIntent.FLAG_IMMUTABLE));
        } else {
            data.readString(); // type
            data.readString(); // continuation token
            // The type and continuation token are ignored: every purchase is listed at once, with
            // no INAPP_PURCHASE_ITEM_LIST and no INAPP_CONTINUATION_TOKEN, unlike the store's
            // service.
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(purchases.keySet()));
            answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(purchases.values()));
        }
        reply.writeNoException();
        reply.writeInt(1);
        answer.writeToParcel(reply, 0);
        return true;
    }

    private int consume(String purchaseToken) {
        for (Iterator<String> owned = purchases.keySet().iterator(); owned.hasNext(); ) {
            if (purchaseToken != null && purchaseToken.equals(tokenOf(owned.next()))) {
                owned.remove();
                return OK;
            }
        }
        return ITEM_NOT_OWNED;
    }

    private static String tokenOf(String purchaseData) {
        try {
            return new JSONObject(purchaseData).optString("purchaseToken");
        } catch (JSONException e) {
            return null;
        }
    }
}
