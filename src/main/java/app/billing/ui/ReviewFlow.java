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

import u0.o_2;

public final class ReviewFlow implements OnCompleteListener<ReviewInfo> {
	
	public final Activity activity;
	public final j0_2 dialogHelper;
	
	public ReviewFlow(j0_2 dialogHelper, Activity activity) {
        this.dialogHelper = dialogHelper;
		this.activity = activity;
    }

	@Override
	public void onComplete(Task<ReviewInfo> task) {
		requestReview((l2.g_2) task);
	}

	public final void requestReview(l2.g_2 request) {
		j0_2 dialogHelper = this.dialogHelper;
		Activity activity = this.activity;
		if (request.f()) {
			ReviewInfo reviewInfo = (ReviewInfo) request.e();
			Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
			intent.putExtra("confirmation_intent", ((j2.a_2) reviewInfo).d);
			int systemUiVisibility = activity.getWindow().getDecorView().getWindowSystemUiVisibility();
			intent.putExtra("window_flags", systemUiVisibility);
			MultiAdapter adapter = new MultiAdapter(19);
			Handler handler = (Handler) dialogHelper.f;
			o_2 owl = new o_2(handler, adapter);
			intent.putExtra("result_receiver", owl);
			activity.startActivity(intent);
			l2.g_2 reviewTask = (l2.g_2) adapter.target;
			return;
		}
		System.err.println(request.d().getMessage());
	}
}
