/*
 * Exercises MainActivity's options menu on an unlocked page: the About screen, log upload,
 * feedback mail, and the file logger's size cap. Each test opens the page as a paying user through
 * Screen.openPage and clicks a menu item through the activity shadow. It then checks the started
 * intent, the toast, the upload captured by Screen.server, or the files left in the app's files
 * directory.
 */
package org.zennetia.amazonflexhelper;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.appcompat.app.ActionBar;
import app.util.Logger;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void aboutShowsCreditsAndVersionAndUpGoesBack() throws Exception {
        MainActivity activity = Screen.openPage();
        shadowOf(activity).clickMenuItem(R.id.aboutMenuItem);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(About.class.getName(), intent.getComponent().getClassName());
        About about = Robolectric.buildActivity(About.class, intent).setup().get();
        // DISPLAY_HOME_AS_UP must be set so the action bar shows an up arrow, whose
        // android.R.id.home item finishes About.
        assertNotEquals(0, about.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertEquals("Delivery icon gotten from Icons8", about.listView.getItemAtPosition(0));
        assertEquals("Developer\nfeedback@service.example\nVersion 1.0", about.listView.getItemAtPosition(1));
        about.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(about.isFinishing());
    }

    @Test
    public void sendLogsUploadsZippedLogAndFields() throws Exception {
        MainActivity activity = Screen.openPage();
        // Clearing lastUpload first keeps an upload from an earlier test from satisfying the wait
        // below.
        Screen.server.lastUpload = null;
        // The marker is logged before sending, so it must appear inside the zipped logs.
        Logger.log("marker line 4711");
        shadowOf(activity).clickMenuItem(R.id.sendLogsMenuItem);
        assertEquals("Logs have been sent", ShadowToast.getTextOfLatestToast());
        // The toast shows at once but the upload arrives later, so this polls up to 200 times at
        // 50 ms, about 10 seconds.
        for (int i = 0; i < 200 && Screen.server.lastUpload == null; i++) {
            Thread.sleep(50);
        }
        Map<String, byte[]> up = Screen.server.lastUpload;
        assertEquals("1.0", new String(up.get("version"), UTF_8));
        assertEquals("Package Queue", new String(up.get("app"), UTF_8));
        assertEquals("true", new String(up.get("user_initiated"), UTF_8));
        String logs = "";
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(up.get("file")))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                // Matches entries named log...log at any directory depth, such as log_1.log or
                // logs/log.log, and joins their contents.
                if (entry.getName().matches("(.*/)?log[^/]*\\.log")) {
                    logs += new String(zip.readAllBytes(), UTF_8);
                }
            }
        }
        assertTrue(logs.contains("marker line 4711"));
    }

    @Test
    public void feedbackOpensMailWithSubject() throws Exception {
        MainActivity activity = Screen.openPage();
        shadowOf(activity).clickMenuItem(R.id.feedbackMenuItem);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:feedback@service.example?subject=Feedback", intent.getDataString());
        // checkActivities(true) makes startActivity fail when no activity can handle the intent.
        // That drives the second click into the no-email-app branch.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.feedbackMenuItem);
        assertEquals("No email app found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileLoggerDropsOldestFilesPastItsLimit() throws Exception {
        MainActivity activity = Screen.openPage();
        // 1 << 20 is 1,048,576 characters, so 40 lines write about 40 MiB, well past the cap
        // checked below.
        String line = "x".repeat(1 << 20);
        for (int i = 0; i < 40; i++) {
            Logger.log(line);
        }
        long total = 0;
        for (File file : activity.getFilesDir().listFiles((dir, name) -> name.startsWith("log"))) {
            total += file.length();
        }
        // log_1.log must be gone, showing that the earliest file was dropped.
        assertFalse(new File(activity.getFilesDir(), "log_1.log").exists());
        // The log files together must stay within 32 MiB (32L << 20) yet exceed 28 MiB, so
        // trimming keeps most of the recent data.
        assertTrue(total <= 32L << 20 && total > 28L << 20);
    }
}
