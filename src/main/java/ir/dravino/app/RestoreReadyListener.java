/*
 * Receives the billing connection result: on failure it clears the activity's restoringPurchases
 * flag, and on success it starts a RestorePurchasesTask carrying the same announce setting.
 */
package ir.dravino.app;

// Starts restoring purchases once the billing connection is ready.
class RestoreReadyListener implements BazaarBilling.Ready {
    final boolean announce;
    final MainActivity activity;

    RestoreReadyListener(final MainActivity mainActivity, final boolean announce) {
        this.announce = announce;
        this.activity = mainActivity;
    }

    @Override // ir.dravino.app.BazaarBilling.Ready
    public void ready(boolean ok) {
        if (!ok) {
            this.activity.restoringPurchases = false;
        } else {
            new RestorePurchasesTask(this, this.announce).start();
        }
    }
}
