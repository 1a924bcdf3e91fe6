package com.google.android.play.core.tasks;

/**
 * Stand-in for the review library's task.
 */
public abstract class Task<T> {
	public abstract Task<T> addOnCompleteListener(OnCompleteListener<T> listener);
}
