package app.navigation;

import android.view.View;

public final class ToolbarBackClickListener implements View.OnClickListener {
    public final r.p.c.l activity;

    @Override
    public final void onClick(View view) {
        // A toolbar back tap follows the same path as onBackPressed.
        this.activity.onBackPressed();
    }

    public ToolbarBackClickListener(r.p.c.l lVar) {
        this.activity = lVar;
    }
}
