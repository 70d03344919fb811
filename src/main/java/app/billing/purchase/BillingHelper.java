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

import t.a.a.a.BillingClient;
import t.a.a.a.BillingClientImpl;
import t.a.a.a.PurchasesUpdatedListener;
import t.a.a.a.u_2;

/**
 * Wraps one billing client per instance. The constructor used decides which purchases-updated
 * listener the client gets.
 */
public class BillingHelper {

    public final Context appContext;

    public Activity activity;

    public final BillingClient billingClient;

    /**
     * The client is built on the application context. The activity is kept separately for
     * launching billing flows.
     */
    public BillingHelper(Activity activity, PurchasesUpdatedListener listener) {
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
        BillingClient.Builder builder = BillingClient.newBuilder(this.appContext);
        builder.a = true;
        builder.c = listener;
        this.billingClient = builder.build();
    }

    /**
     * Each failure path yields a result with a null purchase list: client not ready, empty sku
     * type, timeout or cancellation, or any other exception.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        BillingClientImpl client = (BillingClientImpl) billingClient;
        Purchase.PurchasesResult result;
        if (!client.isReady()) {
            result = new Purchase.PurchasesResult(u_2.n, null);
        } else if (TextUtils.isEmpty(skuType)) {
            zza.zzb("BillingClient", "Please provide a valid SKU type.");
            result = new Purchase.PurchasesResult(u_2.g_3, null);
        } else {
            Future purchasesResultFuture = client.f(new t.a.a.a.l(client, skuType), 5000L, null);
            try {
                // Waits at most 5000 ms, the same timeout passed to f.
                result = (Purchase.PurchasesResult) purchasesResultFuture.get(5000L, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | CancellationException e) {
                result = new Purchase.PurchasesResult(u_2.o, null);
            } catch (Exception e) {
                result = new Purchase.PurchasesResult(u_2.k, null);
            }
        }
        return result;
    }

    public void endConnection() {
        BillingClientImpl client = (BillingClientImpl) billingClient;
        // An exception skips the remaining teardown steps, but the finally block still sets a_4 to
        // 3.
        try {
            client.d.a();
            BillingClientImpl.a connection = client.h;
            if (connection != null) {
                // Both fields change under the connection's lock, so code synchronizing on it sees
                // them together.
                synchronized (connection.f) {
                    connection.h = null;
                    connection.g = true;
                }
            }
            // Unbinds only when both h and g_3 are set. Clearing h afterwards makes a repeated
            // call skip this step.
            if (client.h != null && client.g_3 != null) {
                zza.zza("BillingClient", "Unbinding from service.");
                client.f.unbindService(client.h);
                client.h = null;
            }
            client.g_3 = null;
            ExecutorService executor = client.t_3;
            if (executor != null) {
                // shutdownNow interrupts running tasks. Clearing the reference makes later calls
                // skip it.
                executor.shutdownNow();
                client.t_3 = null;
            }
        } catch (Exception e) {
            String message = String.valueOf(e);
            zza.zzb("BillingClient",
                    new StringBuilder(message.length() + 48).append("There was an exception while ending connection: ").append(message)
                    .toString());
            return;
        } finally {
            client.a_4 = 3;
        }
    }

    public BillingHelper(Context context) {
        this.appContext = context;
        BillingClient.Builder builder2 = BillingClient.newBuilder(context);
        builder2.a = true;
        // Purchase updates are ignored here, so this constructor only suits tasks that do not
        // expect them.
        builder2.c = new EmptyPurchaseListener();
        this.billingClient = builder2.build();
    }

    public BillingHelper(Context context, PurchaseListener listener) {
        this.appContext = context;
        PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener(listener, this);
        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.a = true;
        builder.c = purchaseUpdateListener;
        this.billingClient = builder.build();
    }
}
