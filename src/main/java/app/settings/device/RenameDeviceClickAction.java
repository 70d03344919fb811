/*
 * Handles a click on the rename button. It hides the keyboard for the fragment's view, then asks
 * the fragment for security validation with a RenameDeviceSubmitAction as the callback, which
 * submits the rename when validation calls back.
 */
package app.settings.device;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import br.com.jalvenex.settings.device.RenameDeviceFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RenameDeviceClickAction extends Lambda implements Function1 {
    public final RenameDeviceFragment fragment;

    public RenameDeviceClickAction(RenameDeviceFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // requireActivity and requireView throw when the fragment is detached or has no view, so
        // the click must arrive while the view exists.
        FragmentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        View requireView = this.fragment.requireView();
        Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
        // Hides the soft keyboard before asking for validation.
        app.ui.ViewUtils.hideKeyboard(requireActivity, requireView);
        RenameDeviceFragment renameDeviceFragment = this.fragment;
        renameDeviceFragment.requestSecurityValidation("Settings", new RenameDeviceSubmitAction(renameDeviceFragment));
        return Unit.INSTANCE;
    }
}
