package filelog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;

/**
 * Stand-in for the file logging library's logger. Lines go to files <prefix>_<n>.log in the
 * settings' folder; a new file starts when the current one holds a tenth of the total limit,
 * and with retention policy 2 the oldest files are deleted while all of them hold more than it.
 */
public class FileLogger {
	public final FileLogConfig config;
	public File current;
	// The log files by number, listed once, and the bytes they hold.
	public TreeMap<Integer, File> files;
	public long total;

	public FileLogger(FileLogConfig config, Object unused) {
		this.config = config;
	}

	public synchronized void log(int priority, String tag, String message) {
		if (!config.writeToFile || priority < config.minPriority || config.directory == null
				|| config.directory.isEmpty()) {
			return;
		}
		byte[] line = (config.lineFormat.format(System.currentTimeMillis(), priority, tag, message) + "\n")
				.getBytes(StandardCharsets.UTF_8);
		if (files == null) {
			listFiles();
		}
		if (current == null
				|| config.maxTotalBytes > 0 && current.length() + line.length > config.maxTotalBytes / 10) {
			int next = files.isEmpty() ? 1 : files.lastKey() + 1;
			current = new File(config.directory, config.filePrefix + "_" + next + ".log");
			files.put(next, current);
		}
		try (FileOutputStream out = new FileOutputStream(current, true)) {
			out.write(line);
		} catch (IOException e) {
			return;
		}
		total += line.length;
		if (config.retentionPolicy == 2) {
			while (total > config.maxTotalBytes && !files.firstEntry().getValue().equals(current)) {
				File oldest = files.pollFirstEntry().getValue();
				total -= oldest.length();
				oldest.delete();
			}
		}
	}

	/** Lines are written as they come, so nothing waits here. */
	public synchronized void flush() {
	}

	public void listFiles() {
		files = new TreeMap<>();
		total = 0;
		File[] all = new File(config.directory).listFiles();
		String prefix = config.filePrefix + "_";
		for (File file : all == null ? new File[0] : all) {
			String name = file.getName();
			if (name.startsWith(prefix) && name.endsWith(".log")) {
				try {
					files.put(Integer.parseInt(name.substring(prefix.length(), name.length() - 4)), file);
					total += file.length();
				} catch (NumberFormatException e) {
					// not one of ours
				}
			}
		}
	}
}
