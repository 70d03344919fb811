/*
 * Declares the view fields callers use for the fragment_error_authentication layout, plus static
 * inflate and bind methods that delegate to ViewDataBinding with that layout id. The subclass
 * supplies the view instances through the constructor.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentErrorAuthenticationBinding extends ViewDataBinding {

    /**
     * Fixed at 0 in the static block below.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final MaterialButton btPrimaryAction;

    @NonNull
    public final MaterialButton btSecondaryAction;

    @NonNull
    public final View includedToolbar;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The argument order must match the casts in the subclass constructor, which passes slots 6,
     * 7, 8, 1, 2, 3, 5 and 4 in that order.
     */
    public FragmentErrorAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier btBarrier, MaterialButton btPrimaryAction, MaterialButton btSecondaryAction, View includedToolbar, ImageView ivNotification, TextView tvAlert, TextView tvMessage, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btPrimaryAction = btPrimaryAction;
        this.btSecondaryAction = btSecondaryAction;
        this.includedToolbar = includedToolbar;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentErrorAuthenticationBinding inflate(LayoutInflater inflater) {
        // The parent is null and attachToRoot is false, so the root view gets no layout params
        // from a parent. A null component uses the default binding component.
        return (FragmentErrorAuthenticationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_error_authentication, null, false, null);
    }

    @NonNull
    public static FragmentErrorAuthenticationBinding bind(@NonNull View view) {
        // The view must be the root of a fragment_error_authentication layout for the cast to
        // hold.
        return (FragmentErrorAuthenticationBinding) ViewDataBinding.bind(null, view, R.layout.fragment_error_authentication);
    }
}
