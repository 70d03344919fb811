/*
 * Declares the view holder for the fragment_drasano_migration layout. A subclass fills it with
 * views it has already found in the inflated tree. The static inflate and bind methods get an
 * instance through the data binding library, which picks the concrete class from the layout id.
 * Callers then read the public view fields; there are no layout variables to set.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

/**
 * Base binding for the drasano migration screen. Only the two buttons and the two text views are
 * kept as fields.
 */
public abstract class FragmentDrasanoMigrationBinding extends ViewDataBinding {
    public static final int DEFAULT_INT = 0;
    public final android.widget.Button confirmButton;
    public final android.widget.TextView messageView;
    public final android.widget.Button showMoreButton;
    public final android.widget.TextView titleView;

    /**
     * Takes every mapped view in a fixed order that the subclass must follow when it passes them.
     * Both guidelines and imageView3 are accepted but not stored, so they cannot be reached
     * through this object.
     */
    public FragmentDrasanoMigrationBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final android.widget.Button confirmButton
        , final android.widget.Button showMoreButton
        , final androidx.constraintlayout.widget.Guideline endGuide
        , final android.widget.ImageView imageView3
        , final android.widget.TextView messageView
        , final androidx.constraintlayout.widget.Guideline startGuide
        , final android.widget.TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.showMoreButton = showMoreButton;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    @NonNull
    public static FragmentDrasanoMigrationBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return (FragmentDrasanoMigrationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_drasano_migration, null, false, null);
    }
    @NonNull
    public static FragmentDrasanoMigrationBinding bind(@NonNull View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Wraps a view already inflated from this layout instead of inflating new views.
        return (FragmentDrasanoMigrationBinding) ViewDataBinding.bind(null, view, R.layout.fragment_drasano_migration);
    }
}
