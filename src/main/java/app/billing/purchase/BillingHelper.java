/*
 * Wraps one Play Billing client together with the context it was built from, so billing tasks can
 * reach the client, connect it and end its connection. Every constructor enables pending purchases
 * before building the client. The constructors differ only in who hears purchase updates: a
 * listener the caller supplies, an EmptyPurchaseListener, or a PurchaseUpdateListener that wraps a
 * PurchaseListener and a reference to this helper.
 */
package app.billing.purchase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zza;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import billing.flow.listener.EmptyPurchaseListener;
import cache.listener.PurchaseListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

public class BillingHelper {

    public final Context appContext;

    /**
     * Set only by the Activity constructor or assigned later by a caller. Launching a billing flow
     * needs it, so helpers built from a bare Context hold null here until someone assigns it.
     */
    public Activity activity;

    public final BillingClient billingClient;

    public BillingHelper(Activity activity, PurchasesUpdatedListener listener) {
        // The application context is kept, while the activity itself goes into the separate
        // activity field.
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
        BillingClient.Builder builder = BillingClient.newBuilder(this.appContext);
        builder.enablePendingPurchases();
        builder.setListener(listener);
        this.billingClient = builder.build();
    }

    /**
     * Delegates straight to the client's synchronous query for purchases of the given SKU type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return billingClient.queryPurchases(skuType);
    }

    public void endConnection() {
        billingClient.endConnection();
    }

    public BillingHelper(Context context) {
        this.appContext = context;
        BillingClient.Builder builder2 = BillingClient.newBuilder(context);
        builder2.enablePendingPurchases();
        builder2.setListener(new EmptyPurchaseListener());
        this.billingClient = builder2.build();
    }

    /**
     * The wrapper receives this helper before billingClient is assigned, because the field is set
     * only at the end of this constructor.
     */
    public BillingHelper(Context context, PurchaseListener listener) {
        this.appContext = context;
        PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener(listener, this);
        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.enablePendingPurchases();
        builder.setListener(purchaseUpdateListener);
        this.billingClient = builder.build();
    }
}
