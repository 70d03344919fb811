/*
 * Click callback bound to one avatar: when the view is clicked, it ignores the view and passes the
 * captured Avatar to the adapter's listener.
 */
package app.ui.dialog;

import android.view.View;

import br.com.jalvenex.data.model.Avatar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AvatarClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final Function1<Avatar, Unit> $clickListener;
    public final Avatar $avatar;

    public AvatarClickAction(Function1<? super Avatar, Unit> clickListener, Avatar avatar) {
        super(1);
        this.$clickListener = (Function1<Avatar, Unit>) clickListener;
        this.$avatar = avatar;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(View view) {
        // The clicked view must be non-null, or the check throws before the listener is called.
        Intrinsics.checkNotNullParameter(view, "it");
        this.$clickListener.invoke(this.$avatar);
        return Unit.INSTANCE;
    }
}
