/*
 * Runs on the UI thread after a successful billing result, reading the PurchaseContext stored in
 * contextHolder.e. Kind 0 hides the keyboard, dismisses the progress dialog and runs the context's
 * callback. Any other kind dismisses the dialog and shows a dialog offering to buy the app or
 * exit.
 */
package app.billing.ui;

import android.app.Activity;

import androidx.appcompat.widget.j0_2;

import app.keyboard.KeyboardUtils;
import app.ui.MultiAdapter;
import app.util.Logger;

import org.zennetia.amazonflexhelper.R;

public class TrialDialogTask implements Runnable {
	public final androidx.activity.b_2 contextHolder;
	public final int kind;
	
	public TrialDialogTask(final androidx.activity.b_2 message,
            int kind) {
		// Both branches store the holder the same way, so kind only matters in run.
		switch (kind) {
		default:
			contextHolder = message;
		    break;
		case 1:
			contextHolder = message;
			break;
		}
		this.kind = kind;
	}

	@Override
	public void run() {
		switch (kind) {
		case 0:
			KeyboardUtils.hideKeyboard(((PurchaseContext) contextHolder.e).activity);
			// Assumes BillingState.progressDialog was set by PurchaseFlowTask step 1, and throws
			// if it was not.
			BillingState.progressDialog.dismiss();
			((PurchaseContext) contextHolder.e).callback.run();
			break;
		default:
			KeyboardUtils.hideKeyboard(((PurchaseContext) contextHolder.e).activity);
			BillingState.progressDialog.dismiss();
			// Ask the user to buy the app or exit
			MultiAdapter cancelCallback = new MultiAdapter(this);
			// Overwrites any earlier global purchase callback with one built from this task and
			// the cancel callback.
			BillingState.purchaseCallback = new j0_2(this, cancelCallback);
			Activity activity = ((PurchaseContext) contextHolder.e).activity;
			String title = activity.getResources().getString(R.string.Trial_period_is_over);
			String message = ((PurchaseContext) contextHolder.e).activity.getResources().getString(R.string.Buy_the_app_to_continue_using_it);
			String confirmationText = ((PurchaseContext) contextHolder.e).activity.getResources().getString(R.string.Buy_app);
			String cancelText = ((PurchaseContext) contextHolder.e).activity.getResources().getString(R.string.Exit);
			// The stored purchase callback becomes the confirm action under the Buy app label, and
			// cancelCallback becomes the Exit action; no anchor view is passed.
			Logger.showDialog(activity, title, message, null,
					BillingState.purchaseCallback, confirmationText, cancelCallback, cancelText,
					false);
			break;
		}
		
	}

}
