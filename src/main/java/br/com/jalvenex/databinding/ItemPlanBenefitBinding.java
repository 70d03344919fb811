/*
 * Confirms that a ConstraintLayout row contains a check image and a text view before exposing its
 * root. bind does the lookups in order and fails on the first missing one, and inflate builds the
 * layout detached and then calls bind.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPlanBenefitBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public ItemPlanBenefitBinding(ConstraintLayout rootView, ImageView ivChecked, TextView tvBenefit) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemPlanBenefitBinding bind(View rootView) {
        // i names the view being looked up; if iv_checked is found but tv_benefit is not, i is
        // R.id.tv_benefit in the error.
        int i = R.id.iv_checked;
        ImageView ivChecked = (ImageView) rootView.findViewById(R.id.iv_checked);
        if (ivChecked != null) {
            i = R.id.tv_benefit;
            TextView tvBenefit = (TextView) rootView.findViewById(R.id.tv_benefit);
            if (tvBenefit != null) {
                return new ItemPlanBenefitBinding((ConstraintLayout) rootView, ivChecked, tvBenefit);
            }
        }
        // getResourceName yields the package:id/name form of i, so the message identifies the
        // exact missing view.
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    public static ItemPlanBenefitBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root is detached until the caller adds it.
        return bind(inflater.inflate(R.layout.item_plan_benefit, null, false));
    }
}
