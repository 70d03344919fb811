/*
 * Click handler for the change-product submit button. When online, it shows progress and makes the
 * submit button unclickable. It then passes the product id, globo id, submit flag and eligibility
 * object from the activity to GloboVendingSdk.prepareChangeProduct. When offline, it only shows a
 * Snackbar.
 */
package app.changeproduct;

import android.view.View;
import android.widget.Button;

import br.com.quarerio.android.R;

import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.data.model.Eligible;
import com.selvoro.globovendassdk.presenter.scene.change.ChangeProductActivity;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitClickListener implements View.OnClickListener {
    public final ChangeProductActivity activity;

    @Override
    public final void onClick(View view) {
        ChangeProductActivity changeProductActivity = this.activity;
        int i = ChangeProductActivity.DEFAULT_STATE;
        if (changeProductActivity.isOnline()) {
            changeProductActivity.onRequestStart();
            Button button = (Button) changeProductActivity.findViewById(R.id.globo_account_submit_btn);
            Intrinsics.checkExpressionValueIsNotNull(button, "globo_account_submit_btn");
            // Disabled before the request starts so that repeated taps can't start a second
            // change; this listener never re-enables it.
            button.setClickable(false);
            String str = changeProductActivity.changeProductModel.productId;
            // Each of the three values must be set; a null one throws
            // UninitializedPropertyAccessException through Intrinsics, after progress is already
            // showing.
            if (str != null) {
                String str2 = changeProductActivity.changeProductModel.globoId;
                if (str2 != null) {
                    Boolean bool = changeProductActivity.submitEnabled;
                    Eligible eligible = changeProductActivity.eligible;
                    if (eligible != null) {
                        GloboVendingSdk.prepareChangeProduct(changeProductActivity, str, str2, bool, eligible);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("eligible");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("globoId");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("productId");
                throw null;
            }
        } else {
            // Duration 0 is Snackbar.LENGTH_LONG, and the bar is anchored to the window's root
            // view.
            Snackbar make = Snackbar.make(changeProductActivity.getWindow().getDecorView().getRootView(), "Sem conexão no momento. Tente mais tarde!", 0);
            make.show();
        }
    }

    public SubmitClickListener(ChangeProductActivity changeProductActivity) {
        this.activity = changeProductActivity;
    }
}
