/*
 * Drives MainActivity's start-up purchase gate under Robolectric against local HTTP servers,
 * reached through the service.example system property that points the app at its server. Each test
 * resets state, launches, and waits with Screen.settle for the check to end. It then inspects the
 * shown dialog, whether the adapter was set up, and whether the window accepts touches. The tests
 * set u0.d_2.owned and payFlows beforehand and read owned afterwards.
 */
package org.zennetia.amazonflexhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The trial and purchase check that MainActivity runs at start.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingGateTest {

    /**
     * Runs before every test. serve() points service.example back at the shared ServiceServer,
     * undoing tests that repoint it to a closed port or their own server. owned is emptied and
     * payFlows turned off so each launch starts unpaid.
     */
    @Before
    public void unpaid() throws Exception {
        Screen.serve();
        u0.d_2.owned.clear();
        u0.d_2.payFlows = false;
    }

    private static MainActivity launch() throws Exception {
        // setup() takes the activity through create, start and resume. settle then runs the UI
        // thread until the check ends, since its result arrives from background work.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle(activity);
        return activity;
    }

    private static boolean touchable(MainActivity activity) {
        // Touchable means the FLAG_NOT_TOUCHABLE bit is clear; gated tests expect the bit set, and
        // unlocked ones expect it clear.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0;
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling the main looper runs the click handler and anything it posts before the
        // assertions read state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void freshStartEndsOnTrialOverDialog() throws Exception {
        MainActivity activity = launch();
        assertEquals(Arrays.asList("Trial period is over", "Buy the app to continue using it", "Exit", "Buy app"),
                Screen.dialog());
        // A null adapter is how these tests tell that the package page was never set up.
        assertNull(activity.adapter);
        assertFalse(touchable(activity));
    }

    @Test
    public void ownedProductSetsUpPageAndIsAcknowledged() throws Exception {
        MainActivity activity = Screen.openPage();
        assertNull(Screen.dialog());
        assertNotNull(activity.adapter);
        assertTrue(touchable(activity));
        assertTrue(u0.d_2.owned.get(0).c.getBoolean("acknowledged"));
    }

    @Test
    public void buyingSetsUpPage() throws Exception {
        MainActivity activity = launch();
        u0.d_2.payFlows = true;
        press(DialogInterface.BUTTON_POSITIVE);
        assertNotNull(activity.adapter);
        assertTrue(touchable(activity));
        assertTrue(u0.d_2.owned.get(0).c.getBoolean("acknowledged"));
    }

    @Test
    public void unpaidFlowLeavesPageGated() throws Exception {
        MainActivity activity = launch();
        // With payFlows off, pressing "Buy app" must leave owned empty and the page gated.
        press(DialogInterface.BUTTON_POSITIVE);
        assertNull(activity.adapter);
        assertFalse(touchable(activity));
        assertTrue(u0.d_2.owned.isEmpty());
    }

    @Test
    public void exitClosesApp() throws Exception {
        MainActivity activity = launch();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noServerShowsInternetDialogThatCloses() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once yields a free port that nothing listens
        // on, so the app's connection fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("service.example", "http://127.0.0.1:" + port);
        MainActivity activity = launch();
        assertEquals(Arrays.asList("Could not access the internet"), Screen.dialog());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dismissing the internet error dialog is expected to finish the activity.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** A server of the test's own that answers show_truth and the trial with the given status. */
    private static HttpServer answer(final boolean showTruth, final int trialStatus) throws Exception {
        // Port 0 lets the system choose a free port, read back later through getAddress(); backlog
        // 0 asks for the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only paths under /api/billing/trial/ get trialStatus. Every other request gets 200,
            // and all get the same show_truth body.
            boolean trial = exchange.getRequestURI().getPath().startsWith("/api/billing/trial/");
            byte[] body = ("{\"show_truth\": " + showTruth + "}").getBytes(StandardCharsets.UTF_8);
            // The body length is known up front, so it is sent as a fixed content length rather
            // than chunked.
            exchange.sendResponseHeaders(trial ? trialStatus : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void showTruthFalseOrTrial400SetsUpPage() throws Exception {
        // Two cases run in turn: show_truth false with the trial answering 403, and show_truth
        // true with the trial answering 400. Either way the page must open with no dialog.
        for (HttpServer server : new HttpServer[] {answer(false, 403), answer(true, 400)}) {
            System.setProperty("service.example", "http://127.0.0.1:" + server.getAddress().getPort());
            MainActivity activity = launch();
            assertNotNull(activity.adapter);
            assertTrue(touchable(activity));
            assertNull(Screen.dialog());
            // stop(0) closes the server at once; the next case uses its own server on its own
            // port.
            server.stop(0);
        }
    }
}
