/*
 * Handles a click on the device activation screen. It hides the keyboard, then branches on the
 * account state in the view model's account store. A suspended account that is not logged in gets
 * an AccountStatusDialogFragment whose action opens the account error link through OpenLinkAction.
 * Any other state asks the fragment for security validation, with ActivateCodeHandler as the
 * callback that receives the entered PIN and starts activation.
 */
package app.activatedevice;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import br.com.jalvenex.account.AccountStatusDialogFragment;
import br.com.jalvenex.activatedevice.ActivateDeviceFragment;
import br.com.jalvenex.data.model.AccountError;
import br.com.jalvenex.data.model.AccountStatus;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click handler. After hiding the keyboard, it either shows the payment suspension dialog or requests
 * security validation, whose callback starts activation.
 */
public final class AccountStatusClickHandler extends Lambda implements Function1 {
    public final ActivateDeviceFragment fragment;

    public AccountStatusClickHandler(ActivateDeviceFragment activateDeviceFragment) {
        super(1);
        this.fragment = activateDeviceFragment;
    }

    @Override
    public Object invoke(Object o) {
        View view = (View) o;
        Intrinsics.checkNotNullParameter(view, "it");
        // requireActivity and requireView throw if the fragment is detached or has no view, so
        // this handler expects to run while the fragment is on screen.
        FragmentActivity context = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(context, "requireActivity()");
        View view2 = this.fragment.requireView();
        Intrinsics.checkNotNullExpressionValue(view2, "requireView()");
        app.ui.ViewUtils.hideKeyboard(context, view2);
        ActivateDeviceFragment activateDeviceFragment = this.fragment;
        int i = ActivateDeviceFragment.INITIAL_STATE;
        ActivateDeviceViewModel viewModel = activateDeviceFragment.getActivateViewModel();
        // A suspended account that is not logged in gets the payment suspension dialog
        if (viewModel.accountManager.getStatus() == AccountStatus.SUSPENDED && !viewModel.accountManager.isLoggedIn()) {
            AccountError accountError = this.fragment.getActivateViewModel().accountManager.getAccountError();
            // When there is no account error the link stays null, and OpenLinkAction then does
            // nothing when its action fires.
            String string = accountError == null ? null : accountError.getLink();
            String title = this.fragment.getString(R.string.something_gone_wrong);
            String string2 = this.fragment.getString(R.string.message_payment_suspension);
            // The dialog's action is an OpenLinkAction bound to this link and fragment, so the
            // link opens with the fragment's context.
            ErrorModel errorModel = new ErrorModel(title, string2, new OpenLinkAction(string, this.fragment), null, null);
            AccountStatusDialogFragment build = new AccountStatusDialogFragment();
            // The error model is assigned to the field before show is called, so the dialog
            // already holds it when the fragment manager adds it.
            build.errorModel = errorModel;
            FragmentManager supportFragmentManager = this.fragment.requireActivity().getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "requireActivity().supportFragmentManager");
            // The tag is the enum name "SUSPENDED", which lets the fragment manager find this
            // dialog by that tag.
            build.show(supportFragmentManager, AccountStatus.SUSPENDED.name());
        } else {
            ActivateDeviceFragment activateDeviceFragment2 = this.fragment;
            // "Settings" is passed as the label for the validation request, and
            // ActivateCodeHandler is invoked with the PIN string once validation completes.
            activateDeviceFragment2.requestSecurityValidation("Settings", new ActivateCodeHandler(this.fragment));
        }
        return Unit.INSTANCE;
    }
}
