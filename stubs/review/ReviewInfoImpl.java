package review;

import android.app.PendingIntent;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Stand-in for the review library's review info: it carries the intent that confirms the review.
 */
public class ReviewInfoImpl extends ReviewInfo {
	public final PendingIntent confirmationIntent;

	public ReviewInfoImpl(PendingIntent confirmationIntent) {
		this.confirmationIntent = confirmationIntent;
	}
}
