/*
 * Holds the activity, callback and strings that a purchase check needs, and reacts to the billing
 * client's result. Only a result whose code field a is 0 starts a new thread running
 * androidx.activity.b_2 over this context, which TrialDialogTask later reads back through
 * contextHolder.e. Any other code does nothing.
 */
package app.billing.ui;

import android.app.Activity;

public class PurchaseContext implements com.android.billingclient.api.BillingClientStateListener {
	public final Activity activity;

	public final Action callback;
	public final String licenseKey;

	public final j.e_2 billingClient;
	public final String purchaseToken;
	@Override
	public void onPurchaseResult(u0.f_2 billingResult) {
		switch (billingResult.a) {
		case 0:
			// Response code 0 means success
			Thread t = new Thread(new androidx.activity.b_2(this));
			t.start();
			break;
		}
	}

	public PurchaseContext(j.e_2 billingClient,
							Activity activity,
                            String licenseKey,
                            Action callback,
                            String purchaseToken) {
        this.billingClient = billingClient;
        this.activity = activity;
        this.licenseKey = licenseKey;
        this.callback = callback;
        this.purchaseToken = purchaseToken;
    }

}
