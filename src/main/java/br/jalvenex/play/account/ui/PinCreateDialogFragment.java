/*
 * Dialog that lets the user create a PIN and then closes itself. The view model's error messages
 * are shown through showError, and its created-PIN event is handed to the optional callback. Both
 * subscriptions are added to the base class's subscriptions. The layout is bound to the same view
 * model with its title bar removed.
 */
package br.jalvenex.play.account.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import axis.android.sdk.objects.functional.Action1;
import axis.android.sdk.system.services.log.AxisLogger;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.PinCreateModalViewModel;
import br.jalvenex.play.databinding.FragmentPinCreateModalBinding;
import br.jalvenex.play.ui.common.JalvenexDialogFragment;

import dagger.android.support.AndroidSupportInjection;

public class PinCreateDialogFragment extends JalvenexDialogFragment<PinCreateModalViewModel> {

    /**
     * Receives the newly created PIN; when it is null, creating a PIN only dismisses the dialog.
     */
    private Action1<String> onPinSetup;

    public static PinCreateDialogFragment newInstance(Action1<String> onPinSetup) {
        PinCreateDialogFragment dialogFragment = new PinCreateDialogFragment();
        dialogFragment.onPinSetup = onPinSetup;
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before the two subscriptions below, because they read viewModel.
        AndroidSupportInjection.inject(this);
        subscriptions.add(viewModel.getMessages().subscribe(this::showError));
        // The callback gets the PIN before dismiss(), so it runs while the dialog is still
        // attached.
        subscriptions.add(viewModel.onCreated().subscribe(pin -> {
            if (onPinSetup != null) {
                onPinSetup.call(pin);
            }
            dismiss();
        }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before inflating, since a window feature can only be requested before content
        // is added.
        removeTitle();
        FragmentPinCreateModalBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_pin_create_modal, container, false);

        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    private void removeTitle() {
        // getDialog() or its window may be null, for example when the fragment is not shown as a
        // dialog; the exception is logged and the title is left as is.
        try {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (NullPointerException e) {
            AxisLogger.instance().e(getClass().getSimpleName(), "Removing Title", e);
        }
    }
}
