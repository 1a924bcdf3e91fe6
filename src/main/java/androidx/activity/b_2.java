/*
 * Runnable whose constructor picks the job. Given an Action it just runs it, which is how
 * Logger.runWhenKeyboardCloses posts its actions to the main looper. Given a PurchaseContext it
 * scans the context's billing client for in-app purchases whose productId equals the context's
 * purchaseToken.
 */
package androidx.activity;

import app.billing.ui.Action;
import app.billing.ui.BillingState;
import app.billing.ui.PurchaseContext;
import app.billing.ui.TrialDialogTask;
import app.util.Logger;

import com.android.billingclient.api.Purchase;

/**
 * Kind 0 runs the action in e; kind 1 checks whether the product in e's purchase context is owned.
 */
public class b_2 implements Runnable {
    public final int kind;
    public final Object e;

    public b_2(Action action) {
        this.kind = 0;
        this.e = action;
    }

    public b_2(PurchaseContext purchaseContext) {
        this.kind = 1;
        this.e = purchaseContext;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((Action) e).run();
                break;
            default:
                PurchaseContext purchaseContext = (PurchaseContext) e;
                // A match is acknowledged and TrialDialogTask is posted with 0. Returning at once
                // means the not-bought branch posts 1 only when no purchase matched, so exactly
                // one task is posted either way.
                for (Purchase purchase : purchaseContext.billingClient.queryPurchases("inapp")) {
                    if (purchaseContext.purchaseToken.equals(purchase.c.optString("productId"))) {
                        Logger.log("The app has been bought");
                        BillingState.acknowledgePurchase(purchase);
                        purchaseContext.activity.runOnUiThread(new TrialDialogTask(this, 0));
                        return;
                    }
                }
                Logger.log("The app has not been bought");
                purchaseContext.activity.runOnUiThread(new TrialDialogTask(this, 1));
                break;
        }
    }
}
