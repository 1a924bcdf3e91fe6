/*
 * Robolectric tests of DialogHandler, which acts on messages by their what and obj. A button code
 * with a click listener triggers onClick. A what of 1 with a dialog dismisses it. In callback
 * mode, a what of 1 with a MessagePayload calls deliver with its two values.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import delivery.DeliveryCallback;
import messages.MessagePayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogHandlerTest {
    @Test
    public void buttonReachesListenerAndWhatOneDismisses() {
        Dialog dialog = new Dialog(RuntimeEnvironment.getApplication());
        dialog.show();
        final List<Object> clicks = new ArrayList<>();
        DialogHandler handler = new DialogHandler(dialog);
        // The handler calls onClick with its own dialog and the message's what as the button code.
        handler.obtainMessage(DialogInterface.BUTTON_NEGATIVE, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                clicks.add(d);
                clicks.add(which);
            }
        }).sendToTarget();
        handler.obtainMessage(1, dialog).sendToTarget();
        // Both messages wait in the main looper's queue, so the click and the dismissal are seen
        // only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(dialog, DialogInterface.BUTTON_NEGATIVE), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bothCallbackModesDeliverOnTheMainLooper() {
        final List<Object> got = new ArrayList<>();
        DeliveryCallback callback = new DeliveryCallback() {
            public void deliver(Object first, Object second) {
                got.add(first);
                got.add(second);
                got.add(Looper.myLooper());
            }
        };
        // Both constructor forms, with and without HandlerOptions, must route the payload's two
        // values to deliver.
        new DialogHandler(callback).obtainMessage(1, new MessagePayload("a", "b")).sendToTarget();
        new DialogHandler(callback, new HandlerOptions()).obtainMessage(1, new MessagePayload("c", "d")).sendToTarget();
        // Nothing is delivered before the looper runs, and the payloads then arrive in send order,
        // each on the main looper.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        Looper main = Looper.getMainLooper();
        assertEquals(List.of("a", "b", main, "c", "d", main), got);
    }
}
