/*
 * Updates the parental control info screen from the account state the fragment observes. With an
 * age rating, the rating label and value are shown and the status uses the turn_on string. Without
 * one, both are hidden and the status uses turn_off. Either way the edit button is bound to a new
 * click action carrying this account, so the edit screen receives the values from the latest
 * state.
 */
package app.settings.parentalcontrol;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.data.model.ClassificationCode;
import br.com.jalvenex.settings.parentalcontrol.ParentalControlInfoFragment;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

public final class ParentalControlInfoStateObserver implements Observer {
    public final ParentalControlInfoFragment fragment;

    public ParentalControlInfoStateObserver(ParentalControlInfoFragment parentalControlInfoFragment) {
        this.fragment = parentalControlInfoFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ParentalControlInfoFragment parentalControlInfoFragment = this.fragment;
        ResultState resultState = (ResultState) obj;
        Intrinsics.checkNotNullParameter(parentalControlInfoFragment, "this$0");
        // Loading, error and any other states leave the views unchanged.
        if (resultState instanceof ResultState.Success) {
            Account account = (Account) ((ResultState.Success) resultState).data;
            if (account.getAgeRating() != null) {
                parentalControlInfoFragment.viewDataBinding.tvParentalRating.setVisibility(View.VISIBLE);
                parentalControlInfoFragment.viewDataBinding.tvParentalRatingStatus.setVisibility(View.VISIBLE);
                TextView textView = parentalControlInfoFragment.viewDataBinding.tvParentalRatingStatus;
                ClassificationCode ageRating = account.getAgeRating();
                // The rating was checked non-null just above, so this always yields the label
                // here.
                textView.setText(ageRating == null ? null : ageRating.getLabel());
                parentalControlInfoFragment.viewDataBinding.tvParentalControlStatus.setText(parentalControlInfoFragment.getString(R.string.turn_on));
            } else {
                parentalControlInfoFragment.viewDataBinding.tvParentalRating.setVisibility(View.GONE);
                parentalControlInfoFragment.viewDataBinding.tvParentalRatingStatus.setVisibility(View.GONE);
                parentalControlInfoFragment.viewDataBinding.tvParentalControlStatus.setText(parentalControlInfoFragment.getString(R.string.turn_off));
            }
            MaterialButton materialButton = parentalControlInfoFragment.viewDataBinding.btEditParentalControl;
            Intrinsics.checkNotNullExpressionValue(materialButton, "viewDataBinding.btEditParentalControl");
            // A fresh action is bound on each success and captures the account from that state.
            app.ui.ViewUtils.setClickListener(materialButton, new ParentalControlEditClickAction(parentalControlInfoFragment, account));
        }
    }
}
