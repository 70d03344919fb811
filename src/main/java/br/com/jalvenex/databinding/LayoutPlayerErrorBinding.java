/*
 * Abstract data-binding holder for the player error layout. It keeps the subscribe button, the
 * container, the error button and the two text views from that layout, along with the current
 * ErrorModel. Callers get an instance through inflate or bind and then pass a model to
 * setErrorModel. The concrete subclass writes the model's title and message into the text views on
 * its next binding pass.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

public abstract class LayoutPlayerErrorBinding extends ViewDataBinding {
    public final MaterialButton buttonSubscribe;

    public final ConstraintLayout container;

    public final Button errorButton;

    public final TextView errorDescription;

    public final TextView errorTitle;

    /**
     * Read back by getErrorModel and written only through setErrorModel in the subclass, which
     * also schedules the rebind.
     */
    public ErrorModel mErrorModel;

    public LayoutPlayerErrorBinding(Object _bindingComponent, View _root,
        int _localFieldCount, MaterialButton buttonSubscribe, ConstraintLayout container,
        Button errorButton, TextView errorDescription, TextView errorTitle,
        Guideline guidelineLeft, Guideline guidelineRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSubscribe = buttonSubscribe;
        this.container = container;
        this.errorButton = errorButton;
        this.errorDescription = errorDescription;
        this.errorTitle = errorTitle;
    }

    /**
     * The subclass stores the model, marks it dirty and schedules executeBindings.
     */
    public abstract void setErrorModel(ErrorModel errorModel);

    public ErrorModel getErrorModel() {
        return mErrorModel;
    }

    public static LayoutPlayerErrorBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view hierarchy itself.
        return ViewDataBinding.<LayoutPlayerErrorBinding>inflateInternal(inflater, R.layout.layout_player_error, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPlayerErrorBinding bind(View view) {
        // Wraps a view that was already inflated from layout_player_error.
        return (LayoutPlayerErrorBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_player_error);
    }
}
