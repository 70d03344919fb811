/*
 * Declares the account info screen's views and its account variable, all filled by the single
 * constructor from the views the implementation found. Two buttons are stored twice, under a
 * layout name and an alias. Code using either name therefore gets the same MaterialButton objects.
 * setAccount is left abstract. getAccount only returns the protected account field. The static
 * factories inflate or bind fragment_account_info and cast the result to this type.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.data.model.Account;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for the account info layout (fragment_account_info), in the form the data-binding
 * compiler gives it: the account variable, the views in the order FragmentAccountInfoBindingImpl
 * hands them over, and the inflate and bind factories.
 */
public abstract class FragmentAccountInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView customRecommendationLabel;
    @NonNull
    public final TextView emailLabel;
    @NonNull
    public final TextView fullNameLabel;
    @NonNull
    public final LinearLayout accountPlan;
    @NonNull
    public final MaterialButton editInfoButton;
    @NonNull
    public final MaterialButton resendConfirmationButton;
    /** The edit button again, under the name the state observer uses. */
    public final MaterialButton primaryButton;
    /** The resend-confirmation button again, under the name its handler uses. */
    public final MaterialButton secondaryButton;
    @NonNull
    public final TextView accountEmail;
    @NonNull
    public final TextView accountName;
    @NonNull
    public final TextView accountPhone;
    /**
     * getRoot returns the view passed as _root, not this field.
     */
    @NonNull
    public final TextView rootLayout;
    @NonNull
    public final TextView accountStatus;

    /**
     * Null until setAccount stores a value here.
     */
    @Bindable
    protected Account account;

    protected FragmentAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView customRecommendationLabel, TextView emailLabel, TextView fullNameLabel, LinearLayout accountPlan,
            MaterialButton editInfoButton, MaterialButton resendConfirmationButton, TextView accountEmail,
            TextView accountName, TextView accountPhone, TextView rootLayout, TextView accountStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customRecommendationLabel = customRecommendationLabel;
        this.emailLabel = emailLabel;
        this.fullNameLabel = fullNameLabel;
        this.accountPlan = accountPlan;
        this.editInfoButton = editInfoButton;
        this.resendConfirmationButton = resendConfirmationButton;
        // The aliases take the same objects as the two fields above, so a change made through
        // either name shows in both.
        this.primaryButton = editInfoButton;
        this.secondaryButton = resendConfirmationButton;
        this.accountEmail = accountEmail;
        this.accountName = accountName;
        this.accountPhone = accountPhone;
        this.rootLayout = rootLayout;
        this.accountStatus = accountStatus;
    }

    /**
     * getAccount reads only the account field, so it sees a value only if the implementation
     * stores it there.
     */
    public abstract void setAccount(@Nullable Account account);

    @Nullable
    public Account getAccount() {
        return account;
    }

    @NonNull
    public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent and attach rules are those of LayoutInflater.inflate; the trailing null
        // selects the default binding component.
        return (FragmentAccountInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_info, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return (FragmentAccountInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_info, null, false, null);
    }

    public static FragmentAccountInfoBinding bind(@NonNull View view) {
        // Builds the binding over an existing view of this layout, with no binding component.
        return (FragmentAccountInfoBinding) ViewDataBinding.bind(null, view, R.layout.fragment_account_info);
    }
}
