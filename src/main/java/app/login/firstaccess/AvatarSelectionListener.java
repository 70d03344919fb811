/*
 * Forwards the avatar chosen in the picker to the create-profile fragment, which displays it.
 */
package app.login.firstaccess;

import br.com.jalvenex.data.model.Avatar;
import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AvatarSelectionListener extends Lambda implements Function1 {
    public final CreateProfileFragment fragment;

    public AvatarSelectionListener(CreateProfileFragment createProfileFragment) {
        super(1);
        this.fragment = createProfileFragment;
    }

    public final Object invoke(Object obj) {
        Avatar avatar = (Avatar) obj;
        // A null selection fails here with "selectedAvatar" in the message, before the fragment is
        // touched.
        Intrinsics.checkNotNullParameter(avatar, "selectedAvatar");
        this.fragment.showAvatar(avatar);
        return Unit.INSTANCE;
    }
}
