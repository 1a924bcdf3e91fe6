/*
 * Posts each queued listener to the main looper once completion is seen.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;

/**
 * Stand-in for the review library's task implementation, which a result receiver completes.
 * Completion listeners are called once each, on the main thread, after the task completes.
 */
public class TaskResult<T> extends Task<T> {
	public final Object lock = new Object();
	public boolean complete;
	public Exception exception;
	public T result;
	public final Queue queue = new Queue();

	public boolean isSuccessful() {
		synchronized (lock) {
			return complete && exception == null;
		}
	}

	/**
	 * Unlike the library, no throw when incomplete or failed.
	 */
	public T getResult() {
		synchronized (lock) {
			return result;
		}
	}

	public Exception getException() {
		synchronized (lock) {
			return exception;
		}
	}

	@Override
	public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
		queue.add(listener);
		synchronized (lock) {
			if (!complete) {
				return this;
			}
		}
		queue.dispatch(this);
		return this;
	}

	public static class Queue {
		public final ArrayList<OnCompleteListener> listeners = new ArrayList<>();

		public synchronized void add(OnCompleteListener listener) {
			listeners.add(listener);
		}

		@SuppressWarnings("unchecked")
		public void dispatch(final TaskResult task) {
			ArrayList<OnCompleteListener> due;
			synchronized (this) {
				due = new ArrayList<>(listeners);
				listeners.clear();
			}
			Handler handler = new Handler(Looper.getMainLooper());
			for (final OnCompleteListener listener : due) {
				handler.post(new Runnable() {
					public void run() {
						listener.onComplete(task);
					}
				});
			}
		}
	}
}
