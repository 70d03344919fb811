/*
 * Binds a click listener that reports an issue using the view's context and the view model's
 * error.
 */
package br.jalvenex.play.help.ui;

import android.view.View;

public final class ZendeskBindingAdapters {
    public static void reportIssue(View view, ZendeskViewModel viewModel) {
        view.setOnClickListener(v -> viewModel.getZendeskManager().withContext(view.getContext())
                                .reportIssue(viewModel.getZendeskError()) );
    }
}
