/*
 * Responds to a tap by asking for confirmation before clearing the history. It builds a dialog
 * from string resources and shows it over the fragment's activity, passing a HistoryLoadAction
 * bound to the fragment.
 */
package app.caldetec;

import android.view.View;

import br.com.jalvenex.components.dialog.DialogCustom;
import br.com.jalvenex.caldetec.CaldeTecFragment;
import br.com.quarerio.android.R;

import app.ui.common.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Lambda;

public final class ClearHistoryClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final CaldeTecFragment fragment;

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");

        CaldeTecFragment caldeTecFragment = this.fragment;

        String title = caldeTecFragment.getString(R.string.clear);
        String message = caldeTecFragment.getString(R.string.clear_all_movies_history_message);
        String negativeButtonTitle = caldeTecFragment.getString(R.string.cancel);
        String positiveButtonTitle = caldeTecFragment.getString(R.string.clear);

        // The positive button uses the same clear string as the title. The constructor takes the
        // positive title before the negative one, which is the reverse of the order they are read
        // above.
        DialogCustom dialogCustom = new DialogCustom(title, message, positiveButtonTitle, negativeButtonTitle);
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity at tap time.
        FragmentActivity fragmentActivity = caldeTecFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");

        UiUtils.showCustomDialog(fragmentActivity, dialogCustom, false,
                new HistoryLoadAction(caldeTecFragment), null);

        return Unit.INSTANCE;
    }

    public ClearHistoryClickListener(CaldeTecFragment fragment) {
        super(1);

        this.fragment = fragment;
    }
}
