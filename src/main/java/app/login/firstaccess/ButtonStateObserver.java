/*
 * Enables the profile save button only when the latest AccountInfo describes a complete profile.
 * That means a profile name of at least two characters, a subtitles choice, a filled birthday
 * whose field shows no error, and a non-empty audio preference. It runs on every new account info
 * value, so the button follows the form as the listeners update it.
 */
package app.login.firstaccess;

import android.widget.Button;

import br.com.jalvenex.data.model.AccountInfo;
import br.com.jalvenex.databinding.FragmentCreateProfileBinding;
import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class ButtonStateObserver implements Observer {
    public final CreateProfileFragment fragment;

    public ButtonStateObserver(CreateProfileFragment createProfileFragment) {
        this.fragment = createProfileFragment;
    }

    public final void onChanged(Object obj) {
        boolean birthdayValid;
        CreateProfileFragment createProfileFragment = this.fragment;
        AccountInfo accountInfo = (AccountInfo) obj;
        Intrinsics.checkNotNullParameter(createProfileFragment, "this$0");
        FragmentCreateProfileBinding fragmentCreateProfileBinding = createProfileFragment.viewDataBinding;
        if (fragmentCreateProfileBinding != null) {
            Button button = fragmentCreateProfileBinding.saveButton;
            Intrinsics.checkNotNullExpressionValue(accountInfo, "it");
            String profileName = accountInfo.getProfileName();
            // A null name counts as invalid. For example, "Al" passes and "A" fails.
            Boolean valueOf = profileName == null ? null : Boolean.valueOf(profileName.length() >= 2);
            boolean nameValid = valueOf == null ? false : valueOf.booleanValue();
            // The birthday counts only when it is filled in and its field shows no error
            CharSequence birthday = accountInfo.getBirthday();
            if ((birthday == null || birthday.length() == 0) ? false : true) {
                FragmentCreateProfileBinding fragmentCreateProfileBinding2 = createProfileFragment.viewDataBinding;
                if (fragmentCreateProfileBinding2 != null) {
                    CharSequence error = fragmentCreateProfileBinding2.birthDateLayout.getError();
                    // The error is read from the layout at this moment, so an error set after the
                    // last update only disables the button when the next AccountInfo arrives.
                    birthdayValid = error == null || error.length() == 0;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
            } else {
                birthdayValid = false;
            }
            boolean formComplete = false;
            // Subtitles only need to be non-null, so false counts as a choice; terms and marketing
            // do not affect the button.
            if (nameValid && accountInfo.getShowSubtitles() != null && birthdayValid) {
                CharSequence audioPreferences = accountInfo.getAudioPreferences();
                if (!(audioPreferences == null || audioPreferences.length() == 0)) {
                    formComplete = true;
                }
            }
            button.setEnabled(formComplete);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
        throw null;
    }
}
