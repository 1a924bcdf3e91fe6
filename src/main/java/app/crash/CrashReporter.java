/*
 * Every report ends in Logger.log as the priority number, an optional /tag and the message
 * prefixed with "Report: ". For example, logMessage("x") writes "6 Report: x", since Log.ERROR is
 * 6.
 */
package app.crash;

import android.util.Log;

import app.util.Logger;

/**
 * Reports problems to the app's log, so that "Send logs" carries them.
 */
public abstract class CrashReporter {

	public static void logMessage(String message) {
		log(Log.ERROR, null, format(message));
	}

	public static void logException(Object tag, Exception exception) {
		log(Log.ERROR, tag, format(Log.getStackTraceString(exception)));
	}

	public static void log(int priority, Object tag, String message) {
		Logger.log(priority + (tag == null ? "" : "/" + tag) + " " + message);
	}

	public static String format(String message) {
		return "Report: " + message;
	}
}
