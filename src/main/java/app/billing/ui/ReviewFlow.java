/*
 * Handles the result of a review-info request. On success it launches
 * PlayCoreDialogWrapperActivity with the confirmation intent, the activity's current system UI
 * visibility and a result receiver. On failure it only prints the exception message to standard
 * error.
 */
package app.billing.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import androidx.appcompat.widget.j0_2;

import app.ui.MultiAdapter;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import review.ReviewInfoImpl;
import review.ReviewResultReceiver;

import tasks.TaskResult;

public final class ReviewFlow implements OnCompleteListener<ReviewInfo> {
	
	public final Activity activity;
	public final j0_2 reviewManager;
	
	public ReviewFlow(j0_2 reviewManager, Activity activity) {
        this.reviewManager = reviewManager;
		this.activity = activity;
    }

	@Override
	public void onComplete(Task<ReviewInfo> task) {
		// The cast assumes every Task delivered here is a TaskResult; any other implementation
		// throws ClassCastException.
		requestReview((TaskResult) task);
	}

	public final void requestReview(TaskResult request) {
		if (request.isSuccessful()) {
			ReviewInfo reviewInfo = (ReviewInfo) request.getResult();
			Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
			intent.putExtra("confirmation_intent", ((ReviewInfoImpl) reviewInfo).confirmationIntent);
			int systemUiVisibility = activity.getWindow().getDecorView().getWindowSystemUiVisibility();
			// Carries the host window's current UI visibility over to the launched activity.
			intent.putExtra("window_flags", systemUiVisibility);
			MultiAdapter adapter = new MultiAdapter(19);
			Handler handler = (Handler) reviewManager.f;
			// The receiver is built on the Handler held in reviewManager.f together with a
			// MultiAdapter created with 19.
			ReviewResultReceiver receiver = new ReviewResultReceiver(handler, adapter);
			intent.putExtra("result_receiver", receiver);
			activity.startActivity(intent);
			return;
		}
		System.err.println(request.getException().getMessage());
	}
}
