/*
 * Shared helpers for the app tests. They start one local service for the whole run, launch
 * MainActivity as a paying user, wait until the start-up check finishes, and read visible text off
 * dialogs and the page. settle alternates idling the main looper with short sleeps because the
 * check runs on other threads. dialog and texts walk the view tree so tests can compare what a
 * user would see as plain lists of strings.
 */
package org.zennetia.amazonflexhelper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import service.example.ServiceServer;

/**
 * Lets the app's threads and UI thread run until the screen settles, and reads what it shows.
 */
public final class Screen {

    /**
     * Static, so every test class reuses the same running server and its captured uploads.
     */
    public static ServiceServer server;

    /** Starts the service stand-in once and points the app at it. */
    public static ServiceServer serve() throws java.io.IOException {
        if (server == null) {
            server = new ServiceServer().start();
        }
        // Set on every call, since some tests repoint the property to other ports and the next
        // test must get this server back.
        System.setProperty("service.example", server.url());
        return server;
    }

    /** Launches the app as a user who has bought it (the test's own call) and waits for the page. */
    public static MainActivity openPage() throws Exception {
        serve();
        // Clears earlier purchases and payFlows before owning "premium", so each launch sees only
        // that one entry.
        u0.d_2.owned.clear();
        u0.d_2.payFlows = false;
        u0.d_2.own("premium");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(activity);
        return activity;
    }

    /** Runs the UI thread until the check ends: the page is set up, a dialog other than "Working..." shows, or the activity closes. */
    public static void settle(MainActivity activity) throws InterruptedException {
        // Twenty-second limit; if nothing settles, the loop just ends and the caller's assertions
        // report what is on screen.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (activity.adapter != null || activity.isFinishing()
                    || dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog)) {
                break;
            }
            // The short sleep lets background threads make progress, since idling only runs the
            // main looper.
            Thread.sleep(20);
        }
        // One more idle runs anything posted by the state that ended the wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown dialog's texts (title, message, buttons), or null when none shows. */
    public static List<String> dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing dialog and a dismissed one both read as null.
        return dialog == null || !dialog.isShowing() ? null : texts(dialog.getWindow().getDecorView());
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Invisible and gone views are dropped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty TextViews are skipped so they add no blank strings.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // ListView children are not walked, so list rows stay out of the page text; describe
        // reports them from packages instead.
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** What the screen shows: the dialog, else the page's texts and list. */
    public static String describe(MainActivity activity) {
        List<String> dialog = dialog();
        if (dialog != null) {
            return "Dialog: " + String.join(" | ", dialog);
        }
        if (activity.isFinishing()) {
            return "The app has closed";
        }
        return "Page: " + String.join(" | ", texts(activity.getWindow().getDecorView()))
                + "\nPackages: " + (activity.packages == null ? "[]" : activity.packages);
    }
}
