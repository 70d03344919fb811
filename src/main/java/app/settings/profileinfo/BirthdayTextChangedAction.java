/*
 * Text-change handler for a date field. When the text is eight characters long after slashes are
 * removed, it checks the date with DateValidator. An invalid date shows invalid_date on nameLayout
 * and calls updateProfile with "" as the fourth argument. A valid date is converted to a Calendar
 * and passed to the fragment's validateBirthday. Any other length clears the error and makes the
 * same blanking call.
 */
package app.settings.profileinfo;

import android.text.Editable;

import app.validation.date.DateValidator;

import br.com.jalvenex.databinding.FragmentEditProfileBinding;
import br.com.jalvenex.settings.profileinfo.EditProfileFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class BirthdayTextChangedAction extends Lambda implements Function1 {
    public final EditProfileFragment fragment;

    public BirthdayTextChangedAction(EditProfileFragment editProfileFragment) {
        super(1);
        this.fragment = editProfileFragment;
    }

    @Override
    public Object invoke(Object o) {
        Editable editable = (Editable) o;
        Intrinsics.checkNotNullParameter(editable, "text");
        String text = editable.toString();
        Intrinsics.checkNotNullParameter(text, "date");
        // A complete date has eight digits once the slashes are removed
        if (StringsKt.replace(text, "/", "", false).length() == 8) {
            EditProfileFragment editProfileFragment = this.fragment;
            // The length test ignores slashes, but validation gets the full text. Example:
            // "12/05/1990" strips to "12051990" (8 characters) and is passed to isValidDate
            // unchanged.
            if (!DateValidator.isValidDate(editable.toString())) {
                FragmentEditProfileBinding fragmentEditProfileBinding = this.fragment.viewDataBinding;
                if (fragmentEditProfileBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                } else {
                    fragmentEditProfileBinding.nameLayout.setError(editProfileFragment.requireContext().getString(R.string.invalid_date));
                    editProfileFragment.getProfileInfoViewModel().updateProfile(null, null, null, "", null);
                }
            } else {
                // toCalendar is reached only after isValidDate has accepted the same string.
                Calendar birthday = DateValidator.toCalendar(editable.toString());
                editProfileFragment.validateBirthday(birthday);
            }
        } else {
            FragmentEditProfileBinding fragmentEditProfileBinding2 = this.fragment.viewDataBinding;
            if (fragmentEditProfileBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            } else {
                // Example: "12/05" strips to 4 characters, so the error is cleared and the value
                // blanked until the date is complete. Nine or more characters are treated the same
                // way.
                fragmentEditProfileBinding2.nameLayout.setError("");
                this.fragment.getProfileInfoViewModel().updateProfile(null, null, null, "", null);
            }
        }
        return Unit.INSTANCE;
    }
}
