package app.profile;

import android.view.View;

import androidx.navigation.NavController;

import br.com.jalvenex.profile.SelectProfileFragment;
import br.com.jalvenex.settings.profileinfo.ProfileMode;
import br.com.quarerio.android.R;

import d.i_2;
import app.reflect.k;
import app.reflect.l;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import r.x.a;

public final class CreateProfileClickAction extends l implements Function1<View, Unit> {
    public final SelectProfileFragment fragment;

    public CreateProfileClickAction(SelectProfileFragment selectProfileFragment) {
        super(1);
        this.fragment = selectProfileFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(View view) {
        k.e(view, "it");
        NavController controller = a.g(this.fragment);
        i_2[] pairs = new i_2[2];
        pairs[0] = new i_2("mode", ProfileMode.CREATE);
        pairs[1] = new i_2("has_pin", Boolean.TRUE);
        controller.g(R.id.action_selectProfileFragment_to_createProfileFragment, r.i.a.d(pairs), null);
        return Unit.INSTANCE;
    }
}
