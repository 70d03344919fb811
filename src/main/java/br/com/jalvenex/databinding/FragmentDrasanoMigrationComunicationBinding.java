/*
 * Declares the view holder for the fragment_drasano_migration_comunication layout. Its static
 * inflate and bind entry points go through the data binding library, which chooses the concrete
 * subclass from the layout id. The subclass passes in the views it found, and this class keeps six
 * of them as public fields for the fragment to read.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentDrasanoMigrationComunicationBinding extends ViewDataBinding {
    public static final int DEFAULT_INT = 0;
    public final android.widget.Button actionButton;
    public final android.widget.ImageView closeButton;
    public final android.widget.TextView messageView;
    public final android.widget.Button secondaryButton;
    public final android.widget.Button showMoreButton;
    public final android.widget.TextView titleView;

    /**
     * The parameter order is the contract with the subclass, which passes its slots by position.
     * Both guidelines and imageView4 are accepted but not stored. Swapping two Button parameters
     * would still compile and would silently exchange the views.
     */
    public FragmentDrasanoMigrationComunicationBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final android.widget.Button actionButton
        , final android.widget.Button showMoreButton
        , final android.widget.Button secondaryButton
        , final android.widget.ImageView closeButton
        , final androidx.constraintlayout.widget.Guideline endGuide
        , final android.widget.ImageView imageView4
        , final android.widget.TextView messageView
        , final androidx.constraintlayout.widget.Guideline startGuide
        , final android.widget.TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.showMoreButton = showMoreButton;
        this.secondaryButton = secondaryButton;
        this.closeButton = closeButton;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    @NonNull
    public static FragmentDrasanoMigrationComunicationBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflates without a parent and without attaching, so the caller adds the root to a
        // container.
        return (FragmentDrasanoMigrationComunicationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_drasano_migration_comunication, null, false, null);
    }
    @NonNull
    public static FragmentDrasanoMigrationComunicationBinding bind(@NonNull View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Wraps an existing view inflated from this layout rather than creating new views.
        return (FragmentDrasanoMigrationComunicationBinding) ViewDataBinding.bind(null, view, R.layout.fragment_drasano_migration_comunication);
    }
}
