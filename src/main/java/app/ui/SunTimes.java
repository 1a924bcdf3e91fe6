/*
 * Computes the sunrise and sunset instants for a position and a timestamp, storing them together
 * with a state flag in mutable fields. Each call to computeSunTimes overwrites all three fields,
 * so they are only meaningful after a call.
 */
package app.ui;

public class SunTimes{

    public long sunriseMillis;

    public long sunsetMillis;

    public int state;

    public static SunTimes instance;

    public void computeSunTimes(long nowTimestampMillis, double latitudeDegrees, double longitudeDegrees){
        // Converts the timestamp into fractional days since a fixed reference instant. The same
        // constant is added back when the result times are turned into milliseconds.
        float day = (float) (nowTimestampMillis - 946728000000l) / 86400000 ;
        float anomaly = 6.240060f + 0.0172019700f * day;
        double sunCenter = Math.sin(anomaly) * 0.03341960161924362 + anomaly + Math.sin(2 * anomaly) * 0.00034906598739326 + Math.sin(3 * anomaly) * 5.236000106378924e-06 + 1.796593063 + Math.PI;
        double longitudeOffset = -longitudeDegrees / 360;
        double cycle = Math.round(day - 0.000900000f - longitudeOffset) + 0.000900000f;
        double transit = cycle + longitudeOffset + 0.0053 * Math.sin(anomaly) + -0.0069 * Math.sin(2 * sunCenter);
        double decl = Math.asin(Math.sin(0.40927970f) * Math.sin(sunCenter));
        double right = (Math.sin(-0.10471975803375244f) - Math.sin(0.01745329238474369 * latitudeDegrees) * Math.sin(decl)) / (Math.cos(0.01745329238474369 * latitudeDegrees) * Math.cos(decl));
        // Outside [-1, 1] acos has no real value, so no times are produced. state becomes 1 when
        // right >= 1 and 0 when right <= -1, and both times are set to -1.
        if (right >= 1) {
            state = 1;
        } else if (right <= -1) {
            state = 0;
        } else {
            // angle is the acos result as a fraction of a full turn, applied as a fraction of a
            // day on either side of transit. Example: right = 0 gives acos = π/2 and angle = 0.25,
            // so the two times fall six hours before and after transit.
            double angle = (float) (Math.acos(right) / (2 * Math.PI));
            sunriseMillis = (long) (Math.round((transit - angle) * 86400000) + 946728000000l);
            sunsetMillis = (long) (Math.round((transit + angle) * 86400000) + 946728000000l);
            // state is 0 only when now falls after sunriseMillis and before sunsetMillis.
            if (sunriseMillis < nowTimestampMillis && sunsetMillis > nowTimestampMillis) {
                state = 0;
            } else {
                state = 1;
            }
            return;
        }
        sunriseMillis = -1;
        sunsetMillis = -1;
    }
}
