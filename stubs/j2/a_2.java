package j2;

import android.app.PendingIntent;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Stand-in for the review library's review info: d is the intent that confirms the review.
 */
public class a_2 extends ReviewInfo {
	public final PendingIntent d;

	public a_2(PendingIntent confirmationIntent) {
		this.d = confirmationIntent;
	}
}
