/*
 * Click handler that hides the error on the MessageActivity it was built with; the clicked view
 * itself is ignored.
 */
package app.presenter.message;

import android.view.View;

import com.selvoro.globovendassdk.presenter.scene.message.MessageActivity;

public final class HideErrorClickListener implements View.OnClickListener {

    public final MessageActivity activity;

    public HideErrorClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.hideError();
    }
}
