package com.google.android.play.core.tasks;

/**
 * Stand-in for the review library's completion listener.
 */
public interface OnCompleteListener<T> {
	void onComplete(Task<T> task);
}
