/*
 * Declares the view holder for the providers migration communication layout. Its subclass passes
 * in the views it located, and its static inflate and bind methods get an instance through the
 * data binding library. Several constructor parameters are stored under other names, so the field
 * a caller reads is not always named after the parameter, and the guidelines are not kept at all.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentDrasanoProvidersMigrationCommunicationBinding extends ViewDataBinding {
    public static final int DEFAULT_INT = 0;
    public final android.widget.Button actionButton;
    public final android.widget.ImageView closeButton;
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    /**
     * Typed as a plain View, so a caller needing anything more specific must cast it.
     */
    public final android.view.View loadingView;
    public final android.widget.TextView messageView;
    public final android.widget.ImageView providerLogo;
    public final android.widget.TextView titleView;
    public final android.widget.Button secondaryButton;
    /**
     * Holds the view passed in as showMoreButton; it is typed as a TextView, not a Button.
     */
    public final TextView showMoreText;

    /**
     * Parameters follow the order the subclass uses when passing its slots. conteinerCommunication
     * becomes containerLayout, imageViewLogoProviderCommunication becomes providerLogo, and
     * includedLoading becomes loadingView; endGuide and startGuide are dropped.
     */
    public FragmentDrasanoProvidersMigrationCommunicationBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final android.widget.Button actionButton
        , final android.widget.TextView showMoreButton
        , final android.widget.Button secondaryButton
        , final android.widget.ImageView closeButton
        , final androidx.constraintlayout.widget.ConstraintLayout conteinerCommunication
        , final androidx.constraintlayout.widget.Guideline endGuide
        , final android.widget.ImageView imageViewLogoProviderCommunication
        , final android.view.View includedLoading
        , final android.widget.TextView messageView
        , final androidx.constraintlayout.widget.Guideline startGuide
        , final android.widget.TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.showMoreText = showMoreButton;
        this.secondaryButton = secondaryButton;
        this.closeButton = closeButton;
        this.containerLayout = conteinerCommunication;
        this.providerLogo = imageViewLogoProviderCommunication;
        this.loadingView = includedLoading;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    @NonNull
    public static FragmentDrasanoProvidersMigrationCommunicationBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflates without a parent and without attaching, leaving the caller to add the root view
        // to a container.
        return (FragmentDrasanoProvidersMigrationCommunicationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_drasano_providers_migration_communication, null, false, null);
    }
    @NonNull
    public static FragmentDrasanoProvidersMigrationCommunicationBinding bind(@NonNull View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (FragmentDrasanoProvidersMigrationCommunicationBinding) ViewDataBinding.bind(null, view, R.layout.fragment_drasano_providers_migration_communication);
    }
}
