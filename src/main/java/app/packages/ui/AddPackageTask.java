/*
 * Runs one of three steps of the add-package dialog, chosen by the mode given at construction:
 * mode 0 reads the dialog's text field, appends a new, non-duplicate trimmed ID to the activity's
 * package list, saves the list and refreshes the screen; mode 1 handles the dialog being dismissed
 * while the keyboard is open; every other mode shows the keyboard. All state is reached through
 * the listener's activity, including the rootView that FabClickListener inflates before it creates
 * these tasks.
 */
package app.packages.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.billing.ui.Action;

import app.keyboard.KeyboardUtils;

import app.util.Logger;

import org.zennetia.amazonflexhelper.MainActivity;
import org.zennetia.amazonflexhelper.R;

public class AddPackageTask implements Action {

    public final FabClickListener parent;
    public final int mode;

    /**
     * Every branch stores the same listener, so the mode changes only what run() does.
     */
    public AddPackageTask(FabClickListener parent, int mode) {
        this.mode = mode;

        switch (mode) {
            case 0:
                this.parent = parent;
                break;
            case 1:
                this.parent = parent;
                break;
            case 2:
                this.parent = parent;
                break;
            case 3:
                this.parent = parent;
                break;
            default:
                this.parent = parent;
                break;
        }

    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                Logger.log("Add package button was clicked");
                // The field is looked up again in rootView, the layout inflated for the current
                // dialog, so the text comes from the dialog whose button was pressed.
                parent.activity.editText = parent.activity.rootView.findViewById(R.id.name_of_package_edit_text);
                String package_name = parent.activity.editText.getText().toString().trim();
                Logger.log("package_name: " + package_name);
                Logger.log("In the addPackage method");
                Logger.log("new_package: " + package_name);
                String message;
                // Input made only of spaces trims to length 0 and takes the empty-input branch;
                // for example, three spaces become an empty string.
                if (package_name != null && package_name.length() != 0) {
                    Logger.log("In the checkIfValueAlreadyExistsInList method");
                    // contains compares whole strings exactly and case-sensitively, so AB1 and ab1
                    // would count as different packages.
                    boolean does_value_exist = parent.activity.packages.contains(package_name);
                    Logger.log("does_value_exist: " + does_value_exist);
                    if (does_value_exist) {
                        Logger.log("value already exists in storage");
                        Logger.log("new_package: " + package_name);
                        message = parent.activity.getResources().getString(R.string.Package_already_exists);
                        Logger.log(message);
                        Logger.log("Showing the toast message that this package already exists");
                    } else {
                        // The new package goes to the end of the list, which is why the position
                        // text is set to place at end below.
                        parent.activity.packages.add(package_name);
                        Logger.log("data: " + parent.activity.getPackageListText());
                        String data_in_string_format = parent.activity.convertListToDelimitedString();
                        Logger.log("data_in_string_format: " + data_in_string_format);
                        // The whole list is rewritten as one delimited string under the DATA key,
                        // and commit writes it synchronously before the list view is told to
                        // redraw.
                        parent.activity.prefsEditor.putString("DATA", data_in_string_format);
                        parent.activity.prefsEditor.commit();
                        Logger.log("Storing the new state of data storage");
                        parent.activity.adapter.notifyDataSetChanged();
                        Logger.log("Placing new package on screen");
                        Logger.log("Setting position text field to :Place at end");
                        parent.activity.positionText.setText("Place at end");
                        Logger.log("Clearing the add_package field");
                        parent.activity.editText.setText("");
                        parent.activity.updateNumberOfPackages();
                        Logger.log("Calling updateNumberOfPackages method");
                        Logger.log("Showing the message 'Package added' as a toast message");
                        message = parent.activity.getResources().getString(R.string.Package_added);
                    }
                } else {
                    Logger.log("new_package is empty");
                    Logger.log("Showing the toast message 'Empty imput'");
                    message = parent.activity.getResources().getString(R.string.Empty_input);
                }
                // Exactly one message is shown per click: already exists, added, or empty input;
                // the package count is then refreshed in every outcome.
                parent.activity.showMessage(message);
                Logger.log("calling the updateNumberOfPackages method");
                parent.activity.updateNumberOfPackages();
                break;
            case 1:
                Logger.log("Add package dialog is being dismissed");
                // This only acts when the root layout reports the keyboard as open; with the
                // keyboard closed, dismissing the dialog leaves the input state alone.
                if (KeyboardUtils.isKeyboardOpen(parent.activity.rootLayout)) {
                    InputMethodManager imm = (InputMethodManager) parent.activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                    );

                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
                break;
            default:
                // Modes 2 and 3 and any other value land here; FabClickListener uses 2 and 3 for
                // the tasks that run once an already open keyboard closes.
                KeyboardUtils.showKeyboard(parent.activity,parent.activity.rootLayout);
                Logger.log("Showing the keyboard");
                break;
        }

    }
}
