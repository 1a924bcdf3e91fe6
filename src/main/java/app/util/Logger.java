/*
 * Static home for app-wide helpers. Log messages go to logcat under one tag and, once FileLog
 * reports ready, to the file logger as well. The preference fields are shared state assigned
 * elsewhere. The dialog helpers build AlertDialogs on the given activity, and the tutorial helper
 * chains one dialog per dismiss through the static tutorialIndex.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.billing.ui.Action;
import app.billing.ui.ClickListener;
import app.billing.ui.DialogConfig;
import app.billing.ui.DismissListener;

import filelog.FileLog;

import java.util.List;

/**
 * The app's log (logcat plus the file logger once it is ready), its shared preferences and its
 * dialogs.
 */
public abstract class Logger {

	public static final String TAG = "App";

	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor;
	/**
	 * Kept across calls and never reset here, so a later showTutorials call resumes after the last
	 * dismissed tutorial.
	 */
	public static int tutorialIndex = 0;

	public static void debug(String message) {
		log(message);
	}

	public static void log(String message) {
		Log.d(TAG, message);
		// Messages logged before the file logger is ready reach only logcat.
		if (FileLog.ready) {
			FileLog.logger.log(Log.DEBUG, TAG, message);
		}
	}

	public static void flush() {
		if (FileLog.ready) {
			FileLog.logger.flush();
		}
	}

	public static void showDialog(Activity activity, String title, String message, Action dismissAction,
								  Action positiveAction, String positiveText, Action negativeAction,
								  String negativeText, boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(cancelable);
		builder.setOnDismissListener(new DismissListener(dismissAction, 2));
		builder.setPositiveButton(positiveText, new ClickListener(positiveAction, 1));
		builder.setNegativeButton(negativeText, new ClickListener(negativeAction, 2));
		builder.create().show();
	}

	/**
	 * Shows the dialog at tutorialIndex next to its anchor view; dismissing it shows the next one.
	 */
	public static void showTutorials(final List<DialogConfig> dialogs) {
		// Past the last config this returns, which ends the chain of dismiss callbacks.
		if (tutorialIndex >= dialogs.size()) {
			return;
		}
		DialogConfig config = dialogs.get(tutorialIndex);
		AlertDialog dialog = new AlertDialog.Builder(config.activity)
				.setTitle(config.title)
				.setMessage(config.message)
				.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				// Advancing before the recursive call makes each dismiss show the next config.
				// With three configs, indices 0, 1 and 2 are shown and then the chain stops.
				tutorialIndex++;
				showTutorials(dialogs);
			}
		});
		View anchor = config.anchorView;
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// TOP|START gravity makes x and y offsets from the top-left, which puts the dialog under
		// the anchor's left edge. An anchor at (40, 300) that is 100 high places it at (40, 400).
		params.gravity = Gravity.TOP | Gravity.START;
		params.x = location[0];
		params.y = location[1] + anchor.getHeight();
		dialog.getWindow().setAttributes(params);
		dialog.show();
	}

	/**
	 * Runs first on the UI thread's next turn and second a moment later, by when a keyboard that
	 * was open has closed.
	 */
	public static void runWhenKeyboardCloses(Action first, Action second) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new androidx.activity.b_2(first));
		handler.postDelayed(new androidx.activity.b_2(second), 300);
	}
}
