package axis.android.sdk.client.base;

import android.support.v7.app.AppCompatActivity;

import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the activity's Rx subscriptions and ends them when the activity is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onDestroy() {
        // clear keeps the container usable, unlike unsubscribe.
        subscriptions.clear();
        super.onDestroy();
    }
}
