/*
 * Handles a click on the edit parental control button. It takes the account captured when the
 * button was bound, packs that account's age rating and PIN flag into a bundle, and navigates from
 * the info screen to the edit screen with it.
 */
package app.settings.parentalcontrol;

import android.view.View;

import androidx.navigation.NavController;

import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.data.model.ClassificationCode;
import br.com.jalvenex.settings.parentalcontrol.ParentalControlInfoFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;

public final class ParentalControlEditClickAction extends Lambda implements Function1 {
    public final ParentalControlInfoFragment fragment;
    public final Account account;

    public ParentalControlEditClickAction(ParentalControlInfoFragment parentalControlInfoFragment, Account account) {
        super(1);
        this.fragment = parentalControlInfoFragment;
        this.account = account;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        NavController findNavController = NavHostFragment.findNavController(this.fragment);
        // Current rating and PIN state are passed on as navigation arguments.
        Pair[] pairs = new Pair[2];
        // A null rating, which the info screen shows with the turn_off status, goes into the
        // bundle as null.
        ClassificationCode ageRating = this.account.getAgeRating();
        pairs[0] = new Pair<>("parental_control", ageRating);
        Boolean pinEnabled = this.account.isPinEnabled();
        pairs[1] = new Pair<>("has_pin", pinEnabled);
        // No navigation options are passed, so the action's own settings apply.
        findNavController.navigate(br.com.quarerio.android.R.id.action_parental_control_info_to_edit_parental_control, BundleKt.bundleOf(pairs), null);
        return Unit.INSTANCE;
    }
}
