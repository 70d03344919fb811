/*
 * Validates the birth date typed on the create-profile screen on each text change and writes the
 * outcome to the date field's error and to the profile view model. A date is checked only when it
 * holds eight digits once slashes are removed; an invalid date or an age under 18 sets an error
 * and stores an empty string, while a valid adult date clears the error and stores the current
 * name input. Shorter input clears both the error and the stored value.
 */
package app.login.firstaccess;

import android.text.Editable;

import app.validation.date.DateValidator;

import br.com.jalvenex.databinding.FragmentCreateProfileBinding;
import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;
import br.com.quarerio.android.R;

import java.util.Calendar;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class BirthDateValidator extends Lambda implements Function1 {
    public final CreateProfileFragment fragment;

    public BirthDateValidator(CreateProfileFragment createProfileFragment) {
        super(1);
        this.fragment = createProfileFragment;
    }

    public final Object invoke(Object obj) {
        Editable editable = (Editable) obj;
        Intrinsics.checkNotNullParameter(editable, "text");
        // The raw text, slashes included, is what the validators receive; only the length check
        // ignores slashes.
        String date = editable.toString();
        Intrinsics.checkNotNullParameter(date, "date");
        // Only validate once all eight digits of the date have been typed
        if (StringsKt.replace(date, "/", "", false).length() == 8) {
            // A date with eight digits can still fail here, and then the field error is set and
            // the stored value is emptied, so an earlier valid entry does not stay in the view
            // model.
            if (!DateValidator.isValidDate(editable.toString())) {
                FragmentCreateProfileBinding fragmentCreateProfileBinding = this.fragment.viewDataBinding;
                if (fragmentCreateProfileBinding != null) {
                    fragmentCreateProfileBinding.birthDateLayout.setError(this.fragment.requireContext().getString(R.string.invalid_date));
                    ProfileViewModel.updateAccountInfo$default(this.fragment.getProfileViewModel(), null, null, null, null, null, null, null, "", null, null, null, 1919);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
            } else {
                CreateProfileFragment createProfileFragment = this.fragment;
                Calendar calendar = DateValidator.toCalendar(editable.toString());
                Objects.requireNonNull(createProfileFragment);
                // Age is the plain difference of the YEAR fields of now and the birth date, e.g. a
                // difference of 17 fails at once, while 19 always passes.
                Calendar instance = Calendar.getInstance();
                int i = instance.get(1) - calendar.get(1);
                // One year less when the eighteenth birthday has not been reached yet this year
                if (i == 18 && (instance.get(2) < calendar.get(2) || (instance.get(2) == calendar.get(2) && instance.get(5) < calendar.get(5)))) {
                    i--;
                }
                if (i < 18) {
                    FragmentCreateProfileBinding fragmentCreateProfileBinding2 = this.fragment.viewDataBinding;
                    if (fragmentCreateProfileBinding2 != null) {
                        fragmentCreateProfileBinding2.birthDateLayout.setError(this.fragment.requireContext().getString(R.string.mandatory_legal_age_message));
                        // Under-age input empties the same stored value as an invalid date, so the
                        // profile cannot keep an earlier accepted entry.
                        ProfileViewModel.updateAccountInfo$default(this.fragment.getProfileViewModel(), null, null, null, null, null, null, null, "", null, null, null, 1919);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                        throw null;
                    }
                } else {
                    FragmentCreateProfileBinding fragmentCreateProfileBinding3 = this.fragment.viewDataBinding;
                    if (fragmentCreateProfileBinding3 != null) {
                        // An empty error string clears the message left by any earlier failed
                        // attempt.
                        fragmentCreateProfileBinding3.birthDateLayout.setError("");
                        FragmentCreateProfileBinding fragmentCreateProfileBinding4 = this.fragment.viewDataBinding;
                        if (fragmentCreateProfileBinding4 != null) {
                            // Only a non-empty name is written; with an empty name input nothing
                            // is stored on this path.
                            if (String.valueOf(fragmentCreateProfileBinding4.nameInput.getText()).length() > 0) {
                                ProfileViewModel profileViewModel = this.fragment.getProfileViewModel();
                                FragmentCreateProfileBinding fragmentCreateProfileBinding5 = this.fragment.viewDataBinding;
                                if (fragmentCreateProfileBinding5 != null) {
                                    // The name input's current text goes into the same argument
                                    // slot that the failure paths fill with an empty string.
                                    ProfileViewModel.updateAccountInfo$default(profileViewModel, null, null, null, null, null, null, null, String.valueOf(fragmentCreateProfileBinding5.nameInput.getText()), null, null, null, 1919);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                        throw null;
                    }
                }
            }
        } else {
            FragmentCreateProfileBinding fragmentCreateProfileBinding6 = this.fragment.viewDataBinding;
            if (fragmentCreateProfileBinding6 != null) {
                // While the date is incomplete, any earlier error is cleared and the stored value
                // is emptied, so editing a valid date back to fewer digits also drops it.
                fragmentCreateProfileBinding6.birthDateLayout.setError("");
                ProfileViewModel.updateAccountInfo$default(this.fragment.getProfileViewModel(), null, null, null, null, null, null, null, "", null, null, null, 1919);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
