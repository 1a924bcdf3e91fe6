/*
 * Runs a stored Action when a dialog is dismissed, catching any exception and reporting it to
 * CrashReporter so that the dismissal itself never fails. A null action is skipped.
 */
package app.billing.ui;

import android.content.DialogInterface;

import app.crash.CrashReporter;

public class DismissListener implements DialogInterface.OnDismissListener {
	public final Action action;
	public final int kind;
	
	public DismissListener(Action action, int kind) {
		this.kind = kind;
		// Every branch stores the action the same way, and PurchaseFlowTask creates this listener
		// with kind 0.
		switch (kind) {
		default:
			this.action = action;
		    break;
		case 1:
			this.action = action;
			break;
		case 2:
			this.action = action;
			break;
		}
	}
	
	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		// All three branches are identical, so kind does not change behaviour and any new value
		// lands in default.
		switch(kind) {
		default:
			try {
	            if (action != null) {
	                action.run();
	            }
	        } catch (Exception e) {
	            // Report the error to the error manager.
	            CrashReporter.logMessage("Error occurred in onDismissHandler");
	            CrashReporter.logException(null, e);
	        }		
			break;
		case 1:
			try {
	            if (action != null) {
	                action.run();
	            }
	        } catch (Exception e) {
	            // Report the error to the error manager.
	            CrashReporter.logMessage("Error occurred in onDismissHandler");
	            CrashReporter.logException(null, e);
	        }		
			break;
		case 2:
			try {
	            if (action != null) {
	                action.run();
	            }
	        } catch (Exception e) {
	            // Report the error to the error manager.
	            CrashReporter.logMessage("Error occurred in onDismissHandler");
	            CrashReporter.logException(null, e);
	        }		
			break;
		}
		
	}

}
