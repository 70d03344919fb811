/*
 * Row click callback created by ProfileAdapter for one profile. On a tap it forwards that
 * profile's id and kid-mode flag to the adapter's listener, and uses the tapped view only for a
 * null check.
 */
package app.profile;

import android.view.View;

import br.com.jalvenex.data.model.Profile;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final Function2<String, Boolean, Unit> onProfileSelected;
    /**
     * The profile captured at bind time; its id and kid mode are read when the tap happens, not
     * when the action is created.
     */
    public final Profile profile;

    public ProfileClickAction(Function2<? super String, ? super Boolean, Unit> onProfileSelected, Profile profile) {
        super(1);
        this.onProfileSelected = (Function2<String, Boolean, Unit>) onProfileSelected;
        this.profile = profile;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        this.onProfileSelected.invoke(this.profile.getId(), this.profile.getKidMode());
        return Unit.INSTANCE;
    }
}
