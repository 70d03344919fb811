/*
 * Shows a dialog fragment with a title, a message and one dismiss button, all driven by an
 * injected view model, and can carry a ZendeskError. The factory methods store the texts and the
 * error in the arguments bundle. onCreateView injects the fragment and binds the view model, then
 * onViewCreated reads the bundle back into it. The dismiss callback is kept in a field rather than
 * the bundle, so onDismiss checks for null.
 */
package br.jalvenex.play.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import axis.android.sdk.objects.Objects;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.objects.functional.Action;

import br.com.quarerio.android.R;
import br.jalvenex.play.databinding.FragmentDialogMessageBinding;
import br.jalvenex.play.help.ZendeskError;
import br.jalvenex.play.ui.dialogs.viewmodels.MessageDialogViewModel;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * Creates a fragment dialog that provides a message and confirm button.
 */
public class MessageDialogFragment extends DialogFragment {
    @Inject
    MessageDialogViewModel messageDialogViewModel;
    /**
     * Set only by the factories; an empty Optional means there is no callback to run.
     */
    private Optional<Action> onDismiss;

    /**
     * Resolves the three resource ids to strings at call time and attaches no dismiss callback.
     */
    public static MessageDialogFragment newInstance(Context context, int title, int message, int btn) {
        return newInstance(context.getString(title), context.getString(message), context.getString(btn), null);
    }

    public static MessageDialogFragment newInstance(String title, String message, String btn) {
        return newInstance(title, message, btn, null);
    }

    public static MessageDialogFragment newInstance(String title, String message, String btn, Action onDismiss) {
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        messageDialogFragment.onDismiss = Optional.ofNullable(onDismiss);
        messageDialogFragment.setArguments(prepareBundle(title, message, btn, null));
        return messageDialogFragment;
    }

    public static MessageDialogFragment newInstance(String title, ZendeskError zendeskError, String btn, Action onDismiss) {
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        messageDialogFragment.onDismiss = Optional.ofNullable(onDismiss);
        // The message shown is the wrapped throwable's own message, so a null error or a null
        // throwable throws NullPointerException here.
        messageDialogFragment.setArguments(prepareBundle(title, zendeskError.getThrowable().getMessage(), btn, zendeskError));
        return messageDialogFragment;
    }

    /**
     * The keys must match the ones read in onViewCreated. The error slot is null for plain
     * messages, and that null is how onViewCreated tells the two kinds apart.
     */
    private static Bundle prepareBundle(String title, String message, String btn, ZendeskError zendeskError) {
        final Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("btn_dismiss", btn);
        bundle.putSerializable("serializable", zendeskError);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the next lines, because it is what fills messageDialogViewModel.
        AndroidSupportInjection.inject(this);
        final FragmentDialogMessageBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_message, container, false);
        // The view model's dismiss action closes this fragment, which in turn reaches onDismiss
        // and the stored callback.
        messageDialogViewModel.setDismissAction(this::dismiss);
        binding.setViewModel(messageDialogViewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (Objects.isNotNull(bundle)) {
            // The plain-message factories leave this null, which makes the last argument below
            // false.
            ZendeskError zendeskError = (ZendeskError) bundle.getSerializable("serializable");
            messageDialogViewModel.setZendeskError(zendeskError);
            messageDialogViewModel.initObservableFields(bundle.getString("title"), bundle.getString("message"), bundle.getString("btn_dismiss"), zendeskError != null);
        } else {
            // Without arguments there is nothing to show, so the dialog closes at once.
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The null check covers an instance that no factory built, whose field was therefore never
        // assigned.
        if (onDismiss != null && onDismiss.isPresent()) {
            onDismiss.get().call();
        }
        super.onDismiss(dialog);
    }
}
