/*
 * Receives the avatar chosen in the picker opened by AvatarClickListener and hands it to the edit
 * fragment's setAvatar; a null avatar fails the not-null check before the fragment is touched.
 */
package app.settings.profileinfo;

import br.com.jalvenex.data.model.Avatar;
import br.com.jalvenex.settings.profileinfo.EditProfileFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AvatarSelectedCallback extends Lambda implements Function1 {
    public final EditProfileFragment fragment;

    public AvatarSelectedCallback(EditProfileFragment editProfileFragment) {
        super(1);
        this.fragment = editProfileFragment;
    }

    public Object invoke(Object obj) {
        invoke((Avatar) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Avatar avatar) {
        Intrinsics.checkNotNullParameter(avatar, "selectedAvatar");
        this.fragment.setAvatar(avatar);
    }
}
