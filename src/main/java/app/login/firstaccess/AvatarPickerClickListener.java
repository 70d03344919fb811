package app.login.firstaccess;

import android.view.View;

import app.ui.common.UiUtils;

import br.com.jalvenex.data.model.Avatar;
import br.com.jalvenex.databinding.FragmentCreateProfileBinding;
import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AvatarPickerClickListener extends d.x.b.l implements Function1 {
    public final List<Avatar> avatars;
    public final CreateProfileFragment fragment;

    public AvatarPickerClickListener(CreateProfileFragment createProfileFragment, List<Avatar> list) {
        super(1);
        this.fragment = createProfileFragment;
        this.avatars = list;
    }

    public final Object invoke(Object obj) {
        d.x.b.k.e((View) obj, "it");
        r.p.c.l requireActivity = this.fragment.requireActivity();
        d.x.b.k.d(requireActivity, "requireActivity()");
        List<Avatar> list = this.avatars;
        FragmentCreateProfileBinding fragmentCreateProfileBinding = this.fragment.binding;
        if (fragmentCreateProfileBinding != null) {
            // The avatar image must carry a tag at click time, because a null tag makes toString()
            // throw. The tag string is passed to the picker.
            UiUtils.showAvatarPicker(requireActivity, list, fragmentCreateProfileBinding.avatarImage.getTag().toString(), new AvatarSelectionListener(this.fragment));
            return Unit.INSTANCE;
        }
        d.x.b.k.m("viewDataBinding");
        throw null;
    }
}
