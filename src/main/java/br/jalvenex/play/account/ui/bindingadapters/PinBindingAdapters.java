/*
 * Data-binding adapters for the PIN screens. They decide when PIN error texts are visible and
 * which message they show, clear the wrong-PIN flag once an error text is shown, and run the
 * forgotten-PIN flow: confirm, request reset, then show an info dialog.
 */
package br.jalvenex.play.account.ui.bindingadapters;

import android.databinding.BindingAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.objects.Optional;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.PinChangeViewModel;
import br.jalvenex.play.account.viewmodels.PinViewModel;
import br.jalvenex.play.ui.dialogs.ConfirmationDialog;
import br.jalvenex.play.ui.dialogs.MessageDialogFragment;
import br.jalvenex.play.ui.utils.ActivityUtils;

public final class PinBindingAdapters {

    private PinBindingAdapters() {
        // shouldn't be instantiated
    }

    @BindingAdapter("showErrorWhenNotMatch")
    public static void showErrorWhenNotMatch(TextView textView, PinViewModel viewModel) {
        // The error is hidden only when both entries are equal, so two matching but incomplete
        // values also hide it.
        textView.setVisibility(viewModel.getPinValueRepeated().equals(viewModel.getPinValue()) ? View.GONE : View.VISIBLE);
    }

    @BindingAdapter(value = {"showErrorOnEmptyOrWrongLength", "andWrongFormat"}, requireAll = false)
    public static void showErrorOnEmptyOrWrongLength(TextView textView, String pinValue, String pin) {
        // The first attribute acts as a gate: while it is null, visibility and text are left
        // unchanged.
        if(StringUtils.isNull(pinValue)){
            return;
        }
        // isAValidPin is true when the PIN is present but shorter than 4 characters. For example,
        // "12" shows the length message, a null PIN shows the required-field message, and "1234"
        // hides the text.
        boolean isAValidPin = !StringUtils.isNull(pin) && pin.length() < 4;
        boolean isEmpty = StringUtils.isNull(pin);
        textView.setVisibility(isAValidPin || isEmpty ? View.VISIBLE : View.GONE);
        textView.setText(textView
                .getContext()
                .getString(isAValidPin ? R.string.pin_not_having_correct_length : R.string.validation_error_null));
    }

    @BindingAdapter("hideErrorForWrongPin")
    public static void hideErrorForWrongPin(TextView textView, PinChangeViewModel viewModel) {
        // notifyChange makes observers update even when wrongPin was already false.
        if (textView.getVisibility() == View.VISIBLE) {
            viewModel.wrongPin.set(false);
            viewModel.wrongPin.notifyChange();
        }
    }

    @BindingAdapter("showErrorOnEmptyOrWrongLength")
    public static void showErrorOnEmptyOrWrongLength(TextView textView, PinChangeViewModel viewModel) {
        // Acts only when hasEmptyValues is true; otherwise the text's visibility and message stay
        // as they were.
        if (viewModel.hasEmptyValues.get()) {
            // Same rule as the string version, applied to oldPinValue: present but under 4
            // characters gives the length message, and absent gives the required-field message.
            boolean isAValidPin = !StringUtils.isNull(viewModel.oldPinValue.get()) && viewModel.oldPinValue.get().length() < 4;
            boolean isEmpty = StringUtils.isNull(viewModel.oldPinValue.get());
            textView.setVisibility(!isAValidPin && !isEmpty ? View.GONE : View.VISIBLE);
            textView.setText(textView
                    .getContext()
                    .getString(isAValidPin ? R.string.pin_not_having_correct_length : R.string.validation_error_null));
        }
    }

    @BindingAdapter("onForgottenPinCommand")
    public static void forgottenPin(View view, PinChangeViewModel viewModel) {
        view.setOnClickListener(v -> {
            // If the view is not inside an AppCompatActivity, the click does nothing.
            Optional<AppCompatActivity> appCompactActivity = ActivityUtils.getAppCompactActivity(view);
            if (appCompactActivity.isPresent()) {
                AppCompatActivity fragmentActivity = appCompactActivity.get();
                // The reset is requested only after the user confirms. The info dialog is shown
                // once onForgotPinCommand returns, and the prompt includes the view model's email.
                ConfirmationDialog.display(fragmentActivity, () -> {
                    viewModel.onForgotPinCommand();
                    MessageDialogFragment
                            .newInstance(fragmentActivity,
                                    R.string.pin_forgotten_header,
                                    R.string.pin_reset_sent,
                                    R.string.error_ok)
                            .show(fragmentActivity.getSupportFragmentManager(), "error");
                }, R.string.pin_forgotten_header, fragmentActivity
                        .getString(R.string.pin_message_send, viewModel.getEmail()), R.string.pin_send, axis.android.sdk.app.R.string.title_cancel);
            }
        });
    }
}
