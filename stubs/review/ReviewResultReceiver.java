package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.ui.MultiAdapter;

/**
 * Stand-in for the review library's result receiver: the review activity's result completes the
 * task that the adapter holds.
 */
public class ReviewResultReceiver extends ResultReceiver {
	public final MultiAdapter adapter;

	public ReviewResultReceiver(Handler handler, MultiAdapter adapter) {
		super(handler);
		this.adapter = adapter;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		adapter.setResult(null);
	}
}
