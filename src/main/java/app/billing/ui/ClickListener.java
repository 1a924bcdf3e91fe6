/*
 * Dialog button listener that runs a stored Action, with kind choosing the variant. Kind 0 runs it
 * unconditionally, while kind 1 and any other value skip a null action. Exceptions from the action
 * are caught and reported to CrashReporter, so a failing handler never escapes the click dispatch.
 */
package app.billing.ui;

import android.content.DialogInterface;

import app.crash.CrashReporter;

public class ClickListener implements DialogInterface.OnClickListener {
	public final Action action;
	public final int kind;
	
	public ClickListener(Action action, int kind) {
		this.kind = kind;
		// Every branch assigns the field the same way, so kind only matters in onClick.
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
	public void onClick(DialogInterface dialogInterface, int i) {
		switch(kind) {
		case 0:
			try {
	            // There is no null check in kind 0, so a null action throws inside the try and is
	            // reported rather than propagated.
	            action.run();
	        } catch (Exception e) {
	            // Report the error to the error manager.
	            CrashReporter.logMessage("Error occurred in onPositiveButtonHandler");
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
	            CrashReporter.logMessage("Error occurred in onPositiveButtonHandler");
	            CrashReporter.logException(null, e);
	        }
			break;
		// Kinds other than 0 and 1 log their failures as onNegativeButtonHandler instead of
		// onPositiveButtonHandler.
		default:
			try {
	            if (action != null) {
	                action.run();
	            }
	        } catch (Exception e) {
	            // Report the error to the error manager.
	            CrashReporter.logMessage("Error occurred in onNegativeButtonHandler");
	            CrashReporter.logException(null, e);
	        }
			break;
		}
		
	}

}
