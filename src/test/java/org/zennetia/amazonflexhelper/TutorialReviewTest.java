/*
 * Tests the first-run tutorial and the later review prompt, both driven by FIRST_RUN and
 * STORED_DAY in the MY_PREFS preferences. Time is moved with the main looper's idleFor so delayed
 * callbacks fire on cue. The tutorial shows four anchored dialogs, each after the previous one is
 * dismissed, then records that the first run is over. The review branch is taken when the stored
 * day is more than a month old; it starts the Play Core review activity, whose result completes a
 * TaskResult.
 */
package org.zennetia.amazonflexhelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import tasks.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class TutorialReviewTest {
    /**
     * Same MM/dd/yyyy text the app stores under STORED_DAY, with an English locale so formatting
     * does not follow the device.
     */
    static final SimpleDateFormat DAY = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);

    static void idle(long ms) {
        // idleFor advances the looper's clock as well as running due tasks, so delayed posts fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static MainActivity openWithStoredDay(int daysBack) throws Exception {
        // Subtracting from today's Calendar rolls months and years as needed, so 40 days back
        // always lands in an earlier month.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysBack);
        // FIRST_RUN false skips the tutorial, leaving only the review check.
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", 0).edit()
                .putBoolean("FIRST_RUN", false).putString("STORED_DAY", DAY.format(day.getTime())).commit();
        return Screen.openPage();
    }

    @Test
    public void firstRunShowsFourTutorialsInOrderOnlyOnce() throws Exception {
        MainActivity activity = Screen.openPage();
        // Nothing shows after 1000 ms, but the first tutorial must be up by 1500 ms.
        idle(1000);
        assertNull(Screen.dialog());
        idle(500);
        // positionText is the anchor for both the second and fourth tutorials.
        View[] anchors = {activity.findViewById(R.id.fab), activity.positionText, activity.searchEditText, activity.positionText};
        String[] titles = {"Add packages", "New packages appear here", "Search for packages here", "This app has a free trial of one month"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], Screen.dialog().get(0));
            Dialog dialog = ShadowDialog.getLatestDialog();
            int[] at = new int[2];
            anchors[i].getLocationOnScreen(at);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Each dialog's y sits just below its anchor: the anchor's top on screen plus its
            // height.
            assertEquals(at[1] + anchors[i].getHeight(), params.y);
            dialog.dismiss();
            // idle(0) runs the callback that opens the next tutorial without moving the clock.
            idle(0);
        }
        assertNull(Screen.dialog());
        assertFalse(activity.prefs.getBoolean("FIRST_RUN", true));
        assertEquals(DAY.format(new Date()), activity.prefs.getString("STORED_DAY", null));
        // A second launch with the same preferences must set up the page and show no tutorial,
        // even after 2 seconds.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle(again);
        idle(2000);
        assertNotNull(again.adapter);
        assertNull(Screen.dialog());
    }

    @Test
    public void dayOverAMonthAgoAsksForReviewWhoseResultCompletesTheTask() throws Exception {
        MainActivity activity = openWithStoredDay(40);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getParcelableExtra("confirmation_intent") instanceof PendingIntent);
        assertTrue(intent.hasExtra("window_flags"));
        review.ReviewResultReceiver receiver = intent.getParcelableExtra("result_receiver");
        // The receiver's adapter target is the TaskResult whose listener should fire once the
        // review activity reports back.
        TaskResult task = (TaskResult) receiver.adapter.target;
        boolean[] called = {false};
        task.addOnCompleteListener(t -> called[0] = true);
        assertFalse(task.complete);
        // Building the wrapper activity sends the review result back through the receiver, which
        // completes the task.
        Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, intent).setup();
        idle(0);
        assertTrue(task.isSuccessful() && called[0]);
    }

    @Test
    public void dayWithinAMonthAsksForNothing() throws Exception {
        // Ten days back is within a month, so no activity is started even after 2 seconds.
        MainActivity activity = openWithStoredDay(10);
        idle(2000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
