package filelog;

/**
 * Stand-in for the file logging library's entry point: the logger, and whether it is ready.
 */
public abstract class FileLog {
	public static boolean ready;
	public static FileLogger logger;
}
