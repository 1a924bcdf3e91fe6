/*
 * Checks SunTimes.computeSunTimes at fixed instants and latitudes, with the longitude fixed at
 * -0.1. It reads the state field and the sunrise and sunset times in epoch milliseconds. In these
 * cases state 0 goes with daylight and 1 with darkness, and at latitude 78 near the solstices the
 * missing time is -1.
 */
package app.ui;

import static org.junit.Assert.*;

import java.time.Instant;

import org.junit.Test;

public class SunTimesTest {
    static SunTimes at(String time, double latitude) {
        SunTimes sun = new SunTimes();
        sun.computeSunTimes(Instant.parse(time).toEpochMilli(), latitude, -0.1);
        return sun;
    }

    @Test
    public void midLatitudeDayIsBetweenSunriseAndSunset() {
        SunTimes noon = at("2024-06-21T12:00:00Z", 51.5);
        assertEquals(0, noon.state);
        assertTrue(noon.sunriseMillis < Instant.parse("2024-06-21T06:00:00Z").toEpochMilli());
        assertTrue(noon.sunsetMillis > Instant.parse("2024-06-21T18:00:00Z").toEpochMilli());
        // At 51.5 degrees in June, 02:00 and 22:30 UTC fall outside the daylight window, so both
        // give state 1.
        assertEquals(1, at("2024-06-21T02:00:00Z", 51.5).state);
        assertEquals(1, at("2024-06-21T22:30:00Z", 51.5).state);
    }

    @Test
    public void polarDayAndNightHaveNoTimes() {
        SunTimes day = at("2024-06-21T00:00:00Z", 78);
        SunTimes night = at("2024-12-21T12:00:00Z", 78);
        assertEquals(0, day.state);
        assertEquals(1, night.state);
        assertEquals(-1, day.sunriseMillis);
        assertEquals(-1, night.sunsetMillis);
    }
}
