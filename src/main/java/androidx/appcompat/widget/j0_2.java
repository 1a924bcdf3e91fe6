/*
 * One class acting either as the Action behind a trial dialog's buy button or as a ReviewManager.
 * The buy action reads the PurchaseContext held by the task's contextHolder. It then starts the
 * billing flow on the shared BillingState client and returns before any purchase result arrives.
 * The review side needs a Context only.
 */
package androidx.appcompat.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.billing.ui.Action;
import app.billing.ui.BillingState;
import app.billing.ui.PurchaseContext;
import app.billing.ui.TrialDialogTask;
import app.ui.MultiAdapter;
import app.util.Logger;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.Task;

import review.ReviewInfoImpl;

/**
 * Kind 0 is the trial dialog's "Buy app" action; kind 1 is the review manager, whose handler is
 * in f.
 */
public class j0_2 implements Action, ReviewManager {
    public final int kind;
    public final Object e;
    public final Object f;

    public j0_2(TrialDialogTask task, MultiAdapter cancelCallback) {
        this.kind = 0;
        this.e = task;
        this.f = cancelCallback;
    }

    public j0_2(Context context) {
        this.kind = 1;
        this.e = context;
        this.f = new Handler(Looper.getMainLooper());
    }

    /**
     * Starts the purchase flow of the product; its result reaches the purchases listener.
     */
    @Override
    public void run() {
        // contextHolder.e must hold a PurchaseContext, or this cast throws ClassCastException.
        PurchaseContext purchaseContext = (PurchaseContext) ((TrialDialogTask) e).contextHolder.e;
        Logger.log("Starting the purchase flow");
        BillingState.billingClient.launchBillingFlow(purchaseContext.activity, purchaseContext.purchaseToken);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Task<ReviewInfo> requestReviewFlow() {
        Context context = (Context) e;
        Intent review = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        MultiAdapter request = new MultiAdapter(19);
        // The review flow never asks a service. It wraps a view intent for the app's own store
        // page, found by package name, in an immutable PendingIntent. It then completes the
        // MultiAdapter's task with that before returning the task.
        request.setResult(new ReviewInfoImpl(PendingIntent.getActivity(context, 0, review, PendingIntent.FLAG_IMMUTABLE)));
        return (Task<ReviewInfo>) (Task) request.target;
    }
}
