/*
 * Turns the purchases bundle fetched by the activity's billing helper into redeem calls, one per
 * data and signature pair. Both done and failed clear the activity's restoringPurchases flag.
 */
package ir.dravino.app;

import android.os.Bundle;

import java.util.ArrayList;

// Loads the Bazaar purchases in the background and redeems each one with its signature.
class RestorePurchasesTask extends MainActivity.Task {
    final boolean announce;
    final RestoreReadyListener listener;

    RestorePurchasesTask(final RestoreReadyListener restoreReadyListener, final boolean announce) {
        // Task is an inner class of MainActivity, so this qualified super call binds the task to
        // the listener's activity.
        restoreReadyListener.activity.super();
        this.announce = announce;
        this.listener = restoreReadyListener;
    }

    @Override // ir.dravino.app.MainActivity.Task
    Object work() throws Exception {
        return this.listener.activity.bazaar().purchases();
    }

    @Override // ir.dravino.app.MainActivity.Task
    void done(Object result) {
        this.listener.activity.restoringPurchases = false;
        Bundle bundle = (Bundle) result;
        ArrayList<String> dataList = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatureList = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        // Pairs data and signature by index and stops at the shorter list; if either list is
        // missing, nothing is redeemed.
        for (int i = 0; dataList != null && signatureList != null && i < dataList.size() && i < signatureList.size(); i++) {
            this.listener.activity.redeemBazaar(dataList.get(i), signatureList.get(i), this.announce);
        }
    }

    @Override // ir.dravino.app.MainActivity.Task
    void failed(Exception e) {
        this.listener.activity.restoringPurchases = false;
    }
}
