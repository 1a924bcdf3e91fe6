/*
 * Runs the UI-thread steps of the licence check, with the step chosen by kind and posted by
 * BillingCheckTask. Step 0 sets window flags, step 1 shows a non-cancelable progress dialog and
 * stores it in BillingState, and step 3 swaps that dialog for a no-internet alert. Step 2, step 4
 * and any other kind hide the keyboard, dismiss the dialog and run the task's callback. Every step
 * after 1 assumes step 1 has already stored the dialog.
 */
package app.billing.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import app.keyboard.KeyboardUtils;
import app.ui.MultiAdapter;
import app.util.Logger;

import org.zennetia.amazonflexhelper.R;

public class PurchaseFlowTask implements Runnable {
	public final BillingCheckTask task;
	
	public final int kind;

	public PurchaseFlowTask(BillingCheckTask billingCheckTask, int kind) {
		this.kind = kind;
		// Every branch stores the task the same way, so kind only matters in run.
		switch(kind) {
		default:
			task = billingCheckTask;
		    break;
		case 1:
			task = billingCheckTask;
			break;
		case 2:
			task = billingCheckTask;
			break;
		case 3:
			task = billingCheckTask;
			break;
		case 4:
			task = billingCheckTask;
			break;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void run() {
		switch(kind) {
		case 0:
	        task.activity.getWindow().setFlags(16, 16);
	        break;
		case 1:
			Activity activity = task.activity;
			String workingText = activity.getResources().getString(R.string.Working);
			ProgressDialog progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage(workingText);
			// Not cancelable, so the back key cannot remove it while the check is still running.
			progressDialog.setCancelable(false);
			progressDialog.setInverseBackgroundForced(false);
			progressDialog.show();
			BillingState.progressDialog = progressDialog;
			break;
		case 2:
			KeyboardUtils.hideKeyboard(task.activity);
            // Throws if BillingState.progressDialog is still null, that is if step 1 has not run.
            BillingState.progressDialog.dismiss();
            task.callback.run();
            break;
		case 3:
			Logger.log("Removing dialog. Showing new dialog asking the user to access the internet");
            BillingState.progressDialog.dismiss();
            KeyboardUtils.hideKeyboard(task.activity);
            // This step, wrapped in a MultiAdapter, becomes the action that DismissListener kind 0
            // runs when the alert goes away.
            MultiAdapter onDismissAction = new MultiAdapter(this);
            Activity activity2 = task.activity;
            String title = activity2.getResources().getString(R.string.Could_not_access_the_internet);
	        String message = "";
	        // Create the dialog
	        AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
	        builder.setTitle(title);
	        builder.setMessage(message);
	        // Run the action when the dialog is dismissed
	        builder.setOnDismissListener(new DismissListener(onDismissAction, 0));

	        AlertDialog dialog = builder.create();
	        dialog.show();
	        // Applied after show, so the back key or a touch outside dismisses the alert and fires
	        // the dismiss listener.
	        dialog.setCancelable(true);
	        dialog.setCanceledOnTouchOutside(true);
            break;
		// Covers kind 4 and any unknown kind.
		default:
			KeyboardUtils.hideKeyboard(task.activity);
            BillingState.progressDialog.dismiss();
            task.callback.run();
            break;
		}
		
	}
}
