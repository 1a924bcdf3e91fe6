package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the billing client's purchase: its JSON in c, its token from a().
 */
public class Purchase {
	public final JSONObject c;

	public Purchase(String json) throws JSONException {
		this.c = new JSONObject(json);
	}

	public String a() {
		return c.optString("purchaseToken", null);
	}
}
