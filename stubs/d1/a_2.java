package d1;

/**
 * Stand-in for the file logging library's entry point: b is the logger, a tells it is ready.
 */
public abstract class a_2 {
	public static boolean a;
	public static app.ui.h0_2 b;
}
