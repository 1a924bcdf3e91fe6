/*
 * Writes field a of the billing result to the app log through Logger, labelled as the
 * acknowledgement's response code; no other action follows.
 */
package app.callbacks;

import app.util.Logger;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

public class AcknowlegdePurchaseListener implements AcknowledgePurchaseResponseListener {
	public final int kind;

	public AcknowlegdePurchaseListener(int kind) {
		this.kind = kind;
	}

	@Override
	public void onAcknowledgePurchaseResponse(u0.f_2 billingResult) {
		Logger.log("Purchase acknowledged, response code: " + billingResult.a);
	}
}
