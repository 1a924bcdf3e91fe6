package com.google.android.play.core.review;

import android.content.Context;

import androidx.appcompat.widget.j0_2;

/**
 * Stand-in for the review library's factory: hands out the app's review manager.
 */
public abstract class ReviewManagerFactory {
	public static ReviewManager create(Context context) {
		return new j0_2(context);
	}
}
