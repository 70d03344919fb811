/*
 * Click callback for a view in DrasanoInAppFragment that goes back one destination with
 * NavController.navigateUp, using the clicked view only for a null check. findNavController throws
 * if the fragment is not inside a NavHostFragment.
 */
package drasano.ui;

import android.view.View;

import br.com.jalvenex.purchase.drasano.DrasanoInAppFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.fragment.NavHostFragment;

public final class NavigateUpAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final DrasanoInAppFragment fragment;

    public NavigateUpAction(DrasanoInAppFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        NavHostFragment.findNavController(this.fragment).navigateUp();
        return Unit.INSTANCE;
    }
}
