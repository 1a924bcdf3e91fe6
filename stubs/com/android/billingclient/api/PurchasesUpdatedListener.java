package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the billing client's purchases-updated listener.
 */
public interface PurchasesUpdatedListener {
	void onPurchasesUpdated(u0.f_2 billingResult, List<Purchase> purchases);
}
