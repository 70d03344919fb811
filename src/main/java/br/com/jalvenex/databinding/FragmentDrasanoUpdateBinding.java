/*
 * Declares the view holder for the fragment_drasano_update layout, created through static inflate
 * and bind methods that delegate to the data binding library. Of the six views the subclass passes
 * in, only actionButton is stored. The brand logo, texts and guidelines therefore cannot be
 * reached from this object.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentDrasanoUpdateBinding extends ViewDataBinding {
    public static final int DEFAULT_INT = 0;
    public final android.widget.Button actionButton;

    public FragmentDrasanoUpdateBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final android.widget.ImageView brandLogo
        , final android.widget.Button actionButton
        , final androidx.constraintlayout.widget.Guideline endGuide
        , final android.widget.TextView messageView
        , final androidx.constraintlayout.widget.Guideline startGuide
        , final android.widget.TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }

    @NonNull
    public static FragmentDrasanoUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and without attaching, so the caller places the root view
        // itself.
        return (FragmentDrasanoUpdateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_drasano_update, null, false, null);
    }
    @NonNull
    public static FragmentDrasanoUpdateBinding bind(@NonNull View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Wraps a view already inflated from this layout.
        return (FragmentDrasanoUpdateBinding) ViewDataBinding.bind(null, view, R.layout.fragment_drasano_update);
    }
}
