/*
 * Launcher that runs the single JUnit method under Robolectric from main, prints any failure
 * traces, and exits with 0 on success or 1 otherwise. The test first starts ServiceServer and puts
 * its URL in the service.example property before the activity is built, so startup can read it.
 * setup then drives MainActivity through its lifecycle, and the screen is settled and described
 * before the server stops.
 */
package org.zennetia.amazonflexhelper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import service.example.ServiceServer;

/**
 * Starts the app in its host, Robolectric, as Android would, against the local service stand-in,
 * and prints what the screen shows once it settles. Not a test: run it with main.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ServiceServer server = new ServiceServer().start();
        System.setProperty("service.example", server.url());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle(activity);
        System.out.println(Screen.describe(activity));
        server.stop();
    }
}
