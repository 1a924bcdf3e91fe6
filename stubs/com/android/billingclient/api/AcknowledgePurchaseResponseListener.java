package com.android.billingclient.api;

/**
 * Stand-in for the billing client's acknowledge listener.
 */
public interface AcknowledgePurchaseResponseListener {
	void onAcknowledgePurchaseResponse(u0.f_2 billingResult);
}
