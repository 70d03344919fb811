/*
 * Click handler that inverts the activity's submitEnabled flag and then has the activity redraw
 * the submit button from the new value, so each tap flips the state once.
 */
package app.changeproduct;

import android.view.View;

import com.selvoro.globovendassdk.presenter.scene.change.ChangeProductActivity;

public final class ToggleClickListener implements View.OnClickListener {
    public final ChangeProductActivity activity;

    @Override
    public final void onClick(View view) {
        ChangeProductActivity changeProductActivity = this.activity;
        changeProductActivity.submitEnabled = !changeProductActivity.submitEnabled;
        changeProductActivity.updateSubmitButton();
    }

    public ToggleClickListener(ChangeProductActivity changeProductActivity) {
        this.activity = changeProductActivity;
    }
}
