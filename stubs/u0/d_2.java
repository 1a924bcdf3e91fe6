// Stand-in for the store's billing client.
package u0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the store's billing client. It answers as an account that has bought nothing: no
 * purchase is owned and a purchase flow does not pay. Only a test's own call (own, payFlows)
 * changes that. Listeners are called on the main thread.
 */
public class d_2 extends j.e_2 {

	public static final List<Purchase> owned = new ArrayList<>();
	public static boolean payFlows = false;

	public final PurchasesUpdatedListener listener;
	public final Handler handler = new Handler(Looper.getMainLooper());

	public d_2(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	/** Records a bought, not yet acknowledged purchase of the product. */
	public static Purchase own(String productId) {
		synchronized (owned) {
			try {
				Purchase purchase = new Purchase("{\"productId\":\"" + productId + "\",\"purchaseToken\":\"token-"
						+ owned.size() + "\",\"acknowledged\":false}");
				owned.add(purchase);
				return purchase;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	@Override
	public void l(final BillingClientStateListener stateListener) {
		handler.post(new Runnable() {
			public void run() {
				// Setup always succeeds here; the real billing client can report the service or
				// billing as unavailable.
				stateListener.onPurchaseResult(new f_2(0));
			}
		});
	}

	@Override
	public void b(a_2 params, final AcknowledgePurchaseResponseListener ackListener) {
		int code = 8;
		synchronized (owned) {
			for (Purchase purchase : owned) {
				if (purchase.a().equals(params.a)) {
					try {
						purchase.c.put("acknowledged", true);
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
					code = 0;
				}
			}
		}
		final f_2 result = new f_2(code);
		handler.post(new Runnable() {
			public void run() {
				ackListener.onAcknowledgePurchaseResponse(result);
			}
		});
	}

	@Override
	public f_2 launchBillingFlow(Activity activity, final String productId) {
		handler.post(new Runnable() {
			public void run() {
				if (payFlows) {
					listener.onPurchasesUpdated(new f_2(0), Collections.singletonList(own(productId)));
				} else {
					listener.onPurchasesUpdated(new f_2(1), null);
				}
			}
		});
		// Always OK here, and nothing is shown; the real client can return an error here, such as
		// a disconnected service or an unavailable item.
		return new f_2(0);
	}

	@Override
	public List<Purchase> queryPurchases(String type) {
		synchronized (owned) {
			return new ArrayList<>(owned);
		}
	}
}
