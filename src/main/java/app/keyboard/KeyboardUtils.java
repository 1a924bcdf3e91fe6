/*
 * Static helpers for the soft keyboard: an all-caps input filter, an open-keyboard check based on
 * the window's visible frame, and showing or hiding through InputMethodManager.
 */
package app.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Arrays;

public abstract class KeyboardUtils {

	public static void forceUppercase(EditText editText) {
		InputFilter[] filters = editText.getFilters();
		// Copying into an array one slot longer keeps the field's existing filters and appends
		// AllCaps last.
		filters = Arrays.copyOf(filters, filters.length + 1);
		filters[filters.length - 1] = new InputFilter.AllCaps();
		editText.setFilters(filters);
	}

	/**
	 * The keyboard counts as open when it hides more than a sixth of the root view's height.
	 */
	public static boolean isKeyboardOpen(View rootView) {
		Rect visible = new Rect();
		rootView.getWindowVisibleDisplayFrame(visible);
		int height = rootView.getRootView().getHeight();
		// Example: a root height of 1920 and a visible bottom of 1200 leave 720 hidden, which is
		// above 320, so the keyboard counts as open.
		return height - visible.bottom > height / 6;
	}

	public static void showKeyboard(Activity activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	public static void hideKeyboard(Activity activity) {
		View view = activity.getCurrentFocus();
		// With no focused view the decor view's token is used, since hiding needs some window
		// token.
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
