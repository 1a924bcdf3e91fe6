/*
 * Runs the licence check as a Runnable: touch blocking and a progress dialog are posted through
 * PurchaseFlowTask steps 0 and 1, then a request to baseUrl decides whether the check applies,
 * then a per-device request decides whether to go on to billing. The result either hands control
 * back through callback, shows a no-internet alert, or connects a billing client that reports to a
 * PurchaseContext. Every UI change is posted with runOnUiThread because run itself calls b0_2.f
 * inline rather than on the UI thread.
 */
package app.billing.ui;

import android.app.Activity;
import android.provider.Settings;

import androidx.appcompat.widget.d2_2;

import app.crash.CrashReporter;
import app.ui.MultiAdapter;
import app.util.Logger;

import c3.l0_2;

import e0.b0_2;

import org.json.JSONObject;

public class BillingCheckTask implements Runnable {
	public final String productId;
    public final String appName;
    public final Action callback;
    public final String licenseKey;
    
    /**
     * Used both to post UI steps and as the context for the billing client.
     */
    public final Activity activity;

    /**
     * Only the first request is built from baseUrl.
     */
    public final String baseUrl;

    public BillingCheckTask(final Activity activity,
                            final String baseUrl,
                            final Action callback,
                            final String appName,
                            final String productId,
                            final String licenseKey) {
        this.activity = activity;
        this.baseUrl = baseUrl;
        this.callback = callback;
        this.appName = appName;
        this.productId = productId;
        this.licenseKey = licenseKey;
    }

    @Override
    public void run() {
        // Disable the screen
        Logger.log("Disable screen");
        // Steps posted from one thread with runOnUiThread run in order, so step 1 always stores
        // BillingState.progressDialog before steps 2, 3 or 4 dismiss it.
        activity.runOnUiThread(new PurchaseFlowTask(this, 0));

        // Show a dialog saying that we are checking if this app has been bought
        Logger.log("Show dialog saying that we are checking if this app has been bought");
        activity.runOnUiThread(new PurchaseFlowTask(this, 1));

        Logger.log("Check if app free usage is on");
        v0.b_2 infoReq = new v0.b_2(baseUrl);
        v0.d_2 cloudPrice = new v0.d_2(infoReq);
        cloudPrice.e = 2;
        d2_2 checkAppFreeInfoResp = b0_2.f(cloudPrice);
        // Defaults to true, so a failed request, a missing show_truth key or a non-boolean value
        // all fall through to the trial check; only an explicit false skips it.
        boolean showTruth = true;
        if (checkAppFreeInfoResp.isSuccess()) {
            JSONObject body =  (JSONObject) checkAppFreeInfoResp.e_3;
            try {
                showTruth = body.getBoolean("show_truth");
            } catch (Exception e) {
                // The exception is only reported, and showTruth keeps its true default.
                CrashReporter.logException(null, e);
            }
        }
        if (!showTruth ) {
            // Remove dialog
			Logger.log("Enable screen");
            // Step 2 hides the keyboard, dismisses the progress dialog and runs callback.
            activity.runOnUiThread(new PurchaseFlowTask(this, 2));
        } else {
        	Logger.log("No");
            Logger.log("Check if app is in trial period");
            String android_id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            // For example, appName "foo" and device id "abc" give the path "foo/abc".
            String urlPath = appName + "/" + android_id;
            infoReq = new v0.b_2(urlPath); 
            cloudPrice = new v0.d_2(infoReq);
            cloudPrice.e = 4;
            d2_2 checkTrialResp = b0_2.f(cloudPrice);
            boolean isTrial;
            if (checkTrialResp.isSuccess()) {
            	// Any status in field f other than 400 sets isTrial, so 200 leads to the billing
            	// branch while 400 goes straight back to callback.
            	isTrial = (((l0_2) checkTrialResp.g).f != 400);
            } else {
                // Step 3 replaces the progress dialog with a no-internet alert, and the early
                // return means callback is not run here.
                activity.runOnUiThread(new PurchaseFlowTask(this, 3));
                return;
            }

            if (!isTrial) {
                // A 400 response lets the app continue
            	Logger.log("Enable screen");
                // Kind 4 falls to PurchaseFlowTask's default branch, which does the same as step
                // 2.
                activity.runOnUiThread(new PurchaseFlowTask(this, 4));
            } else {
            	// Check if user has bought app
                Logger.log("Trial is over");
                Logger.log("Check if user has bought app");
                MultiAdapter purchasesListener = new MultiAdapter(this);
                if (activity == null) {
                    throw new IllegalArgumentException("Please provide a valid Context.");
                }
                // Create a new billing client
                u0.d_2 billingClient = new u0.d_2(true, activity, purchasesListener);
                // Stored globally so that BillingState.acknowledgePurchase can use the same client
                // later.
                BillingState.billingClient = billingClient;

                // The PurchaseContext constructor receives productId in its licenseKey parameter
                // and licenseKey in its purchaseToken parameter.
                billingClient.l(new PurchaseContext(billingClient,
                												activity,
                                                                productId,
                                                                callback,
                                                                licenseKey));
            }
        }
    }

}
