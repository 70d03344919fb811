/*
 * Turns a result state into a dialog on the home screen. An Error shows an expired-link dialog
 * whose settings button runs OpenSettingsAction. A Success shows a confirmed-email dialog with one
 * acknowledge label. Any other state shows nothing.
 */
package app.home;

import androidx.fragment.app.Fragment;

import app.ui.common.UiUtils;

import br.com.jalvenex.components.dialog.DialogCustom;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.home.HomeFragment;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class HomeDialogHandler extends Lambda implements Function1 {

    public final HomeFragment fragment;

    public HomeDialogHandler(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public Object invoke(Object obj) {
        DialogCustom dialogCustom;
        ResultState resultState = (ResultState) obj;
        Intrinsics.checkNotNullParameter(resultState, "viewState");
        if (resultState instanceof ResultState.Error) {
            HomeFragment homeFragment = this.fragment;
            String title = homeFragment.getString(R.string.check_account_email_link_expired_title);
            String message = homeFragment.getString(R.string.check_account_email_link_expired_message);
            String closeLabel = homeFragment.getString(R.string.close);
            String settingsLabel = homeFragment.getString(R.string.go_to_settings);
            // The settings label goes in the third slot and the close label in the fourth; the
            // Success branch leaves the third slot null and gives only its acknowledge label.
            dialogCustom = new DialogCustom(title, message, settingsLabel, closeLabel);
            FragmentActivity activity = homeFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // requireActivity throws if the fragment is detached, so this must run while the
            // fragment is attached.
            UiUtils.showCustomDialog(activity, dialogCustom, false, new OpenSettingsAction(homeFragment), null);
        } else if (resultState instanceof ResultState.Success) {
            Fragment homeFragment = this.fragment;
            String title = homeFragment.getString(R.string.check_account_email_confirmed_title);
            String message = homeFragment.getString(R.string.check_account_email_confirmed_message);
            String okLabel = homeFragment.getString(R.string.ok_got_it);
            // There is no settings label, and the callback passed below is null, so this dialog
            // starts no navigation.
            dialogCustom = new DialogCustom(title, message, null, okLabel);
            FragmentActivity activity = homeFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            UiUtils.showCustomDialog(activity, dialogCustom, false, null, null);
        }
        return Unit.INSTANCE;
    }
}
