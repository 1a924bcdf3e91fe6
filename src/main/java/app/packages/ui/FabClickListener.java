/*
 * Opens the add-package dialog when the floating button is tapped and prepares its text field for
 * typing. The layout is inflated into the activity's shared rootView, which AddPackageTask reads
 * when the add button fires; the add button wraps a mode 0 task and the dismiss listener wraps a
 * mode 1 task. After the dialog is shown, the code forces upper-case input and focuses the field.
 * It then opens the keyboard at once, or defers reopening it until it closes if it is already
 * open.
 */
package app.packages.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;

import app.billing.ui.CancelListener;
import app.billing.ui.ClickListener;
import app.billing.ui.DismissListener;

import app.crash.CrashReporter;

import app.keyboard.KeyboardUtils;

import app.util.Logger;

import org.zennetia.amazonflexhelper.MainActivity;
import org.zennetia.amazonflexhelper.R;

public class FabClickListener implements View.OnClickListener {

	public final MainActivity activity;

	public FabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Logger.log("Add FAB button clicked");
		Logger.log("Inflating the add_package_layout");
		// rootView is reassigned on every click, so the add task reads the field of the dialog
		// that was just opened rather than an earlier one.
		activity.rootView = activity.getLayoutInflater().inflate(R.layout.add_package_layout, null);

		AddPackageTask add_package_task = new AddPackageTask(this,0);
		AddPackageTask dismiss= new AddPackageTask(this,1);

		Logger.log("Showing the add package dialog");
		String Title = activity.getResources().getString(R.string.enter_package_id);
		String Positive = activity.getResources().getString(R.string.add_packages);

		View view2 = activity.rootView;
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(activity);

		builder.setTitle(Title);

		DialogInterface.OnDismissListener d = new DismissListener(dismiss,1);

		builder.setOnDismissListener(d);
		builder.setPositiveButton(Positive,new ClickListener(add_package_task,0));
		// The cancel button has its own listener; a button press still closes the dialog and so
		// still reaches the dismiss listener set above.
		builder.setNegativeButton("Cancel", new CancelListener());

		builder.setView(view2);
		AlertDialog alert = builder.create();

		alert.show();

		// The field is taken from the same inflated view that the add task searches later, so both
		// work on one EditText.
		activity.editText = activity.rootView.findViewById(R.id.name_of_package_edit_text);
		Logger.log("Ensure packages added are in upper case");
		KeyboardUtils.forceUppercase(activity.editText);
		activity.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		activity.editText.requestFocus();
		Logger.log("Giving focus to the add package edit_text");

		Logger.log("Check if keyboard is already open");

		boolean is_keyboard_open;
		is_keyboard_open = KeyboardUtils.isKeyboardOpen(activity.rootLayout);
		Logger.log("is_keyboard_open: " + is_keyboard_open);
		// Both deferred tasks fall into the default branch of AddPackageTask, which shows the
		// keyboard. Failures while scheduling them are reported to CrashReporter instead of being
		// thrown out of onClick.
		if (is_keyboard_open) {

			Logger.log("Open keyboard the moment it closes");
			AddPackageTask showKeyboard = new AddPackageTask(this,2);
			Logger.log("When keyboard finally closes, open it");
			AddPackageTask showked_task_on_close = new AddPackageTask(this,3);

			try {
				Logger.runWhenKeyboardCloses(showKeyboard, showked_task_on_close);

			}
			catch (Exception ex) {
				CrashReporter.logMessage("Error occurred when trying to open keyboard that started out open");
				CrashReporter.logException(null, ex);
			}

		} else {
			Logger.log("If keyboard is closed. Open keyboard");
			KeyboardUtils.showKeyboard(activity,activity.rootLayout);
		}
	}

}
