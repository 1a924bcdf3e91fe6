/*
 * Process-wide mutable state shared by the billing classes: the progress dialog that
 * PurchaseFlowTask creates and later dismisses, the billing client that BillingCheckTask stores,
 * and the purchase callback that TrialDialogTask installs.
 */
package app.billing.ui;

import android.app.ProgressDialog;

import app.callbacks.AcknowlegdePurchaseListener;

import com.android.billingclient.api.Purchase;

public abstract class BillingState {

	public static Action purchaseCallback = null;
	public static ProgressDialog progressDialog = null;
	public static boolean acknowledgeInProgress = false;
	/**
	 * Null until BillingCheckTask assigns it, and acknowledgePurchase calls into it with no null
	 * check.
	 */
	public static j.e_2 billingClient = null;

	public static void acknowledgePurchase(Purchase purchase) {
		// optBoolean defaults to true, so a purchase whose JSON lacks "acknowledged" is treated as
		// already acknowledged and skipped.
		if (!purchase.c.optBoolean("acknowledged", true)) {
	        // Acknowledge the purchase
			AcknowlegdePurchaseListener listener = new AcknowlegdePurchaseListener(7);
	        String purchaseToken = purchase.a();
	        if (purchaseToken == null) {
	            // Only reached for an unacknowledged purchase, which must carry a token.
	            throw new IllegalArgumentException("Purchase token must be set");
	        } else {
				u0.a_2 acknowledgePurchaseParams = new u0.a_2(0);
				acknowledgePurchaseParams.a = purchaseToken;
				billingClient.b(acknowledgePurchaseParams, listener);
	        }
		}
	}
}
