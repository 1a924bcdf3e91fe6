package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Stand-in for the review library's dialog activity: no store shows a review form here, so it
 * reports the flow as done to the "result_receiver" extra and finishes.
 */
public class PlayCoreDialogWrapperActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unlike the review library's activity, this one starts no review screen; it reports the
		// flow as done at once.
		ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
		if (receiver != null) {
			receiver.send(0, new Bundle());
		}
		finish();
	}
}
