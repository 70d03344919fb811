/*
 * Handles a profile tap from the selection list. It records the profile as the adapter's selection
 * and redraws the list. It then either switches profile directly or asks for security validation
 * first. Validation is required when the screen was opened for a current kid profile and the
 * target is not a kid profile. After validation, the switch runs through ProfileSelectAction.
 */
package app.profile;

import android.os.Bundle;

import br.com.jalvenex.profile.SelectProfileFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileSelectedHandler extends Lambda<Unit> implements Function2<String, Boolean, Unit> {
    public final SelectProfileFragment fragment;

    public ProfileSelectedHandler(SelectProfileFragment selectProfileFragment) {
        super(2);
        this.fragment = selectProfileFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(String profileSelected, Boolean kidMode) {
        // The kid-mode flag is unboxed before any other check, so callers must pass a non-null
        // value.
        boolean booleanValue = kidMode.booleanValue();
        Intrinsics.checkNotNullParameter(profileSelected, "profileSelected");
        SelectProfileFragment selectProfileFragment = this.fragment;
        int initMarker = SelectProfileFragment.initMarker;
        // The tapped profile is marked and the rows redrawn before the selection is carried out.
        selectProfileFragment.getAdapter().selectedProvider = profileSelected;
        selectProfileFragment.getAdapter().notifyDataSetChanged();
        Bundle arguments = this.fragment.getArguments();
        // Leaving a kid profile for an adult one has to be authorized first
        if ((arguments == null ? false : arguments.getBoolean("isCurrentKid", false)) && !booleanValue) {
            SelectProfileFragment selectProfileFragment2 = this.fragment;
            selectProfileFragment2.requestSecurityValidation("Settings", new ProfileSelectAction(selectProfileFragment2, profileSelected));
        } else {
            SelectProfileFragment.selectProfile(this.fragment, profileSelected);
        }
        return Unit.INSTANCE;
    }
}
