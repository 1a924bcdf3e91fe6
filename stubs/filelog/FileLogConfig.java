package filelog;

import android.content.Context;

/**
 * Stand-in for the file logging library's settings; retention policy 2 keeps the files under a
 * total size.
 */
public class FileLogConfig {
	public final Context context;
	public LineFormat lineFormat;
	public String directory;
	public String filePrefix;
	public int minPriority;
	public boolean writeToFile;
	public int retentionPolicy;
	public long maxTotalBytes;

	public FileLogConfig(Context context) {
		this.context = context;
	}
}
