package com.google.android.play.core.review;

import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for the review library's manager.
 */
public interface ReviewManager {
	Task<ReviewInfo> requestReviewFlow();
}
