/*
 * Reacts to the outcome of a billing-client connection attempt made on behalf of a BillingTask. A
 * successful setup runs the task's connected work. The first failure restarts the connection with
 * this same listener. A second failure shows an error screen and then hands the failing result to
 * the task. Which error screen appears depends on whether a package named by a string resource is
 * installed with a label that starts with another resource string.
 */
package app.billing.purchase;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import br.com.quarerio.android.R;

import com.selvoro.globovendassdk.data.service.network.InAppError;
import com.selvoro.globovendassdk.presenter.scene.error.ErrorActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class BillingSetupListener implements BillingClientStateListener {

    public final BillingClient billingClient;
    public BillingTask task;
    public Context context;

    // retries the connection once before reporting the failure
    public int retryCount;

    public BillingSetupListener(BillingClient billingClient, BillingTask task, Context appContext) {
        this.billingClient = billingClient;
        this.task = task;
        this.context = appContext;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // Response code 0 is the library's OK code. When the task is null, a successful setup does
        // nothing.
        if (result.getResponseCode() == 0) {
            BillingTask task = this.task;
            if (task != null) {
                task.runWhenConnected();
            }
        } else if (retryCount < 1) {
            retryCount++;
            billingClient.startConnection(this);
        } else if (task != null) {
            if (context != null) {
                // Store-page link for this app's own package, used as the button target on the
                // billing-unavailable screen.
                String url = new StringBuilder("market://details?id=").append(context.getPackageName()).toString();
                Boolean googlePlayInstalled;

                boolean installed = true;

                Context context = this.context;
                PackageManager packageManager = context.getPackageManager();
                // The package checked here comes from a string resource, not from this app's
                // package name.
                String packageName = context.getString(R.string.android_package_name);

                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 1);

                    String label = (String) packageInfo
                            .applicationInfo.loadLabel(packageManager);

                    // A found package still counts as missing when its label is empty or does not
                    // start with the expected label resource; a failed lookup also counts as
                    // missing.
                    if (TextUtils.isEmpty(label) || !label.startsWith(context.getString(R.string.android_package_label)))
                        installed = false;
                } catch (PackageManager.NameNotFoundException ignored) {
                    installed = false;
                }

                googlePlayInstalled = installed;
                if (googlePlayInstalled) {
                    // Store present: show the billing-unavailable screen with the raw response
                    // code, its BillingResponseCode name and the store link.
                    InAppError marketErro = new InAppError(
                            String.valueOf(result.getResponseCode())
                            , context.getString(R.string.billing_unavailable_error_title)
                            , context.getString(R.string.billing_unavailable_error_message)
                            , null
                            , url
                            , context.getString(R.string.billing_unavailable_error_error_btn)
                            , BillingResponseCode.valueOf(result.getResponseCode()).toString()
                            , null
                    );
                    ErrorActivity.launchErrorActivity(context, marketErro);
                } else {
                    // Store absent: show a not-installed screen that has a close button and no
                    // link.
                    InAppError googlePlayErro = new InAppError(
                            context.getString(R.string.googleplay_not_installed_error_cod_error)
                            , context.getString(R.string.googleplay_not_installed_error_title)
                            , context.getString(R.string.googleplay_not_installed_error_message)
                            , null
                            , null
                            , context.getString(R.string.close_alert_button_text)
                            , null
                            , null);
                    ErrorActivity.launchErrorActivity(context, googlePlayErro);
                }
                // Runs after either screen has been launched, so the task's own failure handling
                // still takes place.
                task.onBillingResult(result);
            } else {
                ErrorActivity.launchErrorActivity(context, InAppError.DEFAULT_ERROR);
            }

        }
    }

    /**
     * Disconnects are not handled here. The next connectAndRun sees that the client is not ready
     * and reconnects with a fresh listener.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }
}
