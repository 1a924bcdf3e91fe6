package com.android.billingclient.api;

/**
 * Stand-in for the billing client's connection listener.
 */
public interface BillingClientStateListener {
	/** Setup has finished with this result. */
	void onPurchaseResult(u0.f_2 billingResult);
}
