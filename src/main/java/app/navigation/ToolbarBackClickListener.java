/*
 * Click handler that forwards every tap to the activity's onBackPressed, so the toolbar back
 * button acts like the system back key.
 */
package app.navigation;

import android.view.View;
import androidx.fragment.app.FragmentActivity;

public final class ToolbarBackClickListener implements View.OnClickListener {
    public final FragmentActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public ToolbarBackClickListener(FragmentActivity lVar) {
        this.activity = lVar;
    }
}
