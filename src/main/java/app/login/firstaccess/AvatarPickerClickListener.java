/*
 * Opens the avatar picker when its view is clicked, passing the fragment's avatar list and the
 * currently shown avatar's tag as the preselected choice. The picked avatar comes back through an
 * AvatarSelectionListener that updates the same fragment.
 */
package app.login.firstaccess;

import android.view.View;

import app.ui.common.UiUtils;

import br.com.jalvenex.data.model.Avatar;
import br.com.jalvenex.databinding.FragmentCreateProfileBinding;
import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AvatarPickerClickListener extends Lambda implements Function1 {
    public final List<Avatar> avatars;
    public final CreateProfileFragment fragment;

    public AvatarPickerClickListener(CreateProfileFragment createProfileFragment, List<Avatar> list) {
        super(1);
        this.fragment = createProfileFragment;
        this.avatars = list;
    }

    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // requireActivity throws if the fragment is not attached, so the picker is only opened
        // from an attached screen.
        FragmentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        List<Avatar> list = this.avatars;
        // Same lateinit rule as elsewhere: an unset binding raises the uninitialized-property
        // exception below.
        FragmentCreateProfileBinding fragmentCreateProfileBinding = this.fragment.viewDataBinding;
        if (fragmentCreateProfileBinding != null) {
            // The avatar image must already carry a tag, because toString is called on it to mark
            // the current avatar in the picker.
            UiUtils.showAvatarPicker(requireActivity, list, fragmentCreateProfileBinding.avatarImage.getTag().toString(), new AvatarSelectionListener(this.fragment));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
        throw null;
    }
}
