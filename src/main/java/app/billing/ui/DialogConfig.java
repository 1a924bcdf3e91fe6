/*
 * Immutable holder for a dialog's host activity, optional anchor view, title and message, all
 * fixed in the constructor.
 */
package app.billing.ui;

import android.app.Activity;
import android.view.View;

public class DialogConfig {

	public final String message;
	public final String title;
	public final Activity activity;
	public final View anchorView;

	public DialogConfig(Activity activity, View anchorView, String title, String message) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.title = title;
        this.message = message;
    }
}
