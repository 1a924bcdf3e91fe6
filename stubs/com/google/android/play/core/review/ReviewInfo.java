package com.google.android.play.core.review;

/**
 * Stand-in for the review library's review info.
 */
public abstract class ReviewInfo {
}
