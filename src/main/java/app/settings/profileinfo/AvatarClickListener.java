/*
 * Opens the avatar picker when the avatar on the profile edit screen is clicked. The picker offers
 * the avatar list captured at construction and is told which avatar is current through the avatar
 * view's tag. Its choice goes back to the fragment through an AvatarSelectedCallback.
 */
package app.settings.profileinfo;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.common.UiUtils;
import br.com.jalvenex.data.model.Avatar;
import br.com.jalvenex.databinding.FragmentEditProfileBinding;
import br.com.jalvenex.settings.profileinfo.EditProfileFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AvatarClickListener extends Lambda implements Function1 {
    public final List<Avatar> avatars;
    public final EditProfileFragment fragment;

    public AvatarClickListener(EditProfileFragment editProfileFragment, List<Avatar> list) {
        super(1);
        this.fragment = editProfileFragment;
        this.avatars = list;
    }

    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    /**
     * The activity and binding are read at click time, so the fragment must be attached and its
     * binding set when the click arrives; otherwise requireActivity or the uninitialized-property
     * check throws.
     */
    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        FragmentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        FragmentEditProfileBinding viewDataBinding = this.fragment.viewDataBinding;
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        // The avatar view's tag must be set before any click, since toString() is called on it
        // directly.
        UiUtils.showAvatarPicker(requireActivity, this.avatars, viewDataBinding.avatarView.getTag().toString(), new AvatarSelectedCallback(this.fragment));
    }
}
