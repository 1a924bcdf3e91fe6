package j;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Stand-in for the store's billing client type.
 */
public abstract class e_2 {

	/** Connects; the listener hears when setup has finished. */
	public abstract void l(BillingClientStateListener listener);

	/** Acknowledges the purchase whose token the parameters hold. */
	public abstract void b(u0.a_2 params, AcknowledgePurchaseResponseListener listener);

	/** Starts buying the product; the result reaches the purchases-updated listener. */
	public abstract u0.f_2 launchBillingFlow(Activity activity, String productId);

	/** The purchases the account owns. */
	public abstract List<Purchase> queryPurchases(String type);
}
