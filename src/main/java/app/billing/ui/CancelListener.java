/*
 * Dialog button listener that only writes a level-2 entry to CrashReporter and runs no action.
 */
package app.billing.ui;

import android.content.DialogInterface;

import app.crash.CrashReporter;

public class CancelListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		CrashReporter.log(2, null, CrashReporter.format("Cancel button was pressed"));
	}
}
