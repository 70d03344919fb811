/*
 * Click callback for the add-profile button on the profile selection screen. It navigates from the
 * select-profile destination to the create-profile destination, passing arguments that open the
 * form in CREATE mode with has_pin set to true.
 */
package app.profile;

import android.view.View;

import androidx.navigation.NavController;

import br.com.jalvenex.profile.SelectProfileFragment;
import br.com.jalvenex.settings.profileinfo.ProfileMode;
import br.com.quarerio.android.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;


public final class CreateProfileClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final SelectProfileFragment fragment;

    public CreateProfileClickAction(SelectProfileFragment selectProfileFragment) {
        super(1);
        this.fragment = selectProfileFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        NavController controller = NavHostFragment.findNavController(this.fragment);
        // The two pairs become Bundle entries keyed mode and has_pin. bundleOf stores the
        // ProfileMode enum as a Serializable and the flag as a boolean.
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair("mode", ProfileMode.CREATE);
        pairs[1] = new Pair("has_pin", Boolean.TRUE);
        controller.navigate(R.id.action_selectProfileFragment_to_createProfileFragment, BundleKt.bundleOf(pairs), null);
        return Unit.INSTANCE;
    }
}
