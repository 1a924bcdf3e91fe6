// Stand-in for the support library's receive-content call on a view.
package content;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.TextView;

public class ViewContent {
    // Returns what was not consumed: null when an editable text view took every item.
    public static ContentPayload performReceive(View view, ContentPayload payload) {
        // Any receive-content listener set on the view is skipped here; the support library would
        // call it first.
        if (!(view instanceof TextView) || !(((TextView) view).getText() instanceof Editable)) {
            return payload;
        }
        Editable text = (Editable) ((TextView) view).getText();
        for (int i = 0; i < payload.clip.getItemCount(); i++) {
            int start = Selection.getSelectionStart(text);
            int end = Selection.getSelectionEnd(text);
            text.replace(Math.max(0, Math.min(start, end)), Math.max(0, Math.max(start, end)),
                    payload.clip.getItemAt(i).coerceToText(view.getContext()));
        }
        return null;
    }
}
