package filelog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the file logging library's line format: flag 2 adds the date and time, flag 4
 * the priority and tag.
 */
public class LineFormat {
	public final int flags;

	public LineFormat(int flags) {
		this.flags = flags;
	}

	public String format(long time, int priority, String tag, String message) {
		StringBuilder line = new StringBuilder();
		if ((flags & 2) != 0) {
			line.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time))).append(' ');
		}
		if ((flags & 4) != 0) {
			line.append("??VDIWEA".charAt(Math.max(0, Math.min(7, priority)))).append('/').append(tag).append(": ");
		}
		return line.append(message).toString();
	}
}
