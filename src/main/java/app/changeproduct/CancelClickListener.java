/*
 * Click handler for the change-product screen's cancel action. It cancels the SDK proxy's current
 * operation and then finishes the held ChangeProductActivity, throwing NullPointerException first
 * if that activity is null.
 */
package app.changeproduct;

import android.app.Activity;
import android.view.View;

import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.presenter.scene.change.ChangeProductActivity;

import java.util.Objects;

public final class CancelClickListener implements View.OnClickListener {
    public final ChangeProductActivity activity;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int i = ChangeProductActivity.DEFAULT_STATE;
        Objects.requireNonNull(activity);
        GloboVendingSdk.getProxy().cancel();
        activity.finish();
    }

    public CancelClickListener(ChangeProductActivity changeProductActivity) {
        this.activity = changeProductActivity;
    }
}
