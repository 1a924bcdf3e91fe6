package h;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the file logging library's line format: flag 2 adds the date and time, flag 4
 * the priority and tag.
 */
public class f_2 {
	public final int a;

	public f_2(int flags) {
		this.a = flags;
	}

	public String format(long time, int priority, String tag, String message) {
		StringBuilder line = new StringBuilder();
		if ((a & 2) != 0) {
			line.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time))).append(' ');
		}
		if ((a & 4) != 0) {
			line.append("??VDIWEA".charAt(Math.max(0, Math.min(7, priority)))).append('/').append(tag).append(": ");
		}
		return line.append(message).toString();
	}
}
