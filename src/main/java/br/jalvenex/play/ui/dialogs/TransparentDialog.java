/*
 * Shows a non-cancelable dialog fragment with a title, a message, a button and a close icon, set
 * on a see-through window background. newInstance stores the string resource ids and a link in the
 * arguments. onCreateDialog builds an AlertDialog from a custom layout and reads those values
 * back, and onStart recolours the window. The button opens the link externally and then closes the
 * dialog; the close icon only closes it.
 */
package br.jalvenex.play.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import axis.android.sdk.objects.Optional;

import br.com.quarerio.android.R;
import br.jalvenex.play.navigation.weburl.WebUrlNavigator;

/**
 * Creates a fragment dialog that shows a message and has a transparent background.
 */
public class TransparentDialog extends DialogFragment {
    /**
     * Holds the container seen in onCreateView and is used as the inflation parent in
     * onCreateDialog; it is still null if onCreateDialog runs first.
     */
    private ViewGroup viewGroup;

    public TransparentDialog() {
    }

    public static TransparentDialog newInstance(@StringRes int title, @StringRes int message, @StringRes int btn, String link) {
        final Bundle args = new Bundle();
        args.putInt("title", title);
        args.putInt("message", message);
        args.putInt("btn_positive", btn);
        args.putString("btn_goto_link", link);
        TransparentDialog dialog = new TransparentDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null, so the background changes only when a dialog exists; by onStart
        // the dialog's window has been created.
        Optional.ofNullable(getDialog())
                .map(Dialog::getWindow)
                .executeIfPresent(window -> window.setBackgroundDrawableResource(R.color.transparent_dialog_background_color));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewGroup = container;
        // Fragment's default returns no view, so the content comes from the AlertDialog built in
        // onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialog_globo_issue, viewGroup, false);
        builder.setView(view);
        // Set on the fragment, so back presses and outside taps do not close it; only the button
        // and the close icon do.
        setCancelable(false);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            final TextView title = view.findViewById(R.id.textview_alert_title);
            final TextView message = view.findViewById(R.id.textview_alert_message);
            final Button button = view.findViewById(R.id.button_alert_ok);
            final ImageView close = view.findViewById(R.id.imageview_close);
            // The stored values are resource ids, so setText(int) resolves them against the app's
            // strings.
            title.setText(bundle.getInt("title"));
            message.setText(bundle.getInt("message"));
            button.setText(bundle.getInt("btn_positive"));
            button.setOnClickListener(v -> {
                // Opens the link first and dismisses afterwards, so getActivity() is still
                // attached when the link is opened.
                WebUrlNavigator.showExternal(getActivity(), bundle.getString("btn_goto_link"));
                dismiss();
            });
            close.setOnClickListener(v -> dismiss());
        } else {
            // The dialog closes, but a dialog is still built and returned below, because this
            // method is declared never to return null.
            dismiss();
        }
        return builder.create();
    }
}
