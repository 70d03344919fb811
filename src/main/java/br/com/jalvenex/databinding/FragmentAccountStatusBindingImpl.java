/*
 * Implements the account-status binding on an 8-slot view array, keeping the root and content
 * layouts and wiring the retry button to an IndexedFunction that calls back into apply. setError
 * stores the model and sets bit 0x1, and invalidateAll sets 0x2. executeBindings clears the bits
 * under the lock, attaches the click listener only on a full rebind, and writes the error's title
 * and message whenever either bit is set. A click then reaches apply, which runs the action of
 * whatever ErrorModel is current at that moment.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;

import app.list.adapter.IndexedFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentAccountStatusBindingImpl extends FragmentAccountStatusBinding implements IndexedFunction.IndexedAction {

    /**
     * Only the toolbar, loading and error layout are looked up by id. The root, content layout and
     * three tagged views fill slots 0 to 4.
     */
    public static final SparseIntArray executeBindings;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long dirtyFlags = -0x1L;
    public final CoordinatorLayout rootLayout;
    public final LinearLayout contentLayout;
    /**
     * Built once with index 1, the value apply receives as callbackArg_0. It is attached to the
     * retry button on each full rebind.
     */
    public final Function1 errorActionListener;

    static {
        executeBindings = new SparseIntArray();
        executeBindings.put(R.id.included_toolbar, 5);
        executeBindings.put(R.id.included_loading, 6);
        executeBindings.put(R.id.cl_generic_error, 7);
    }

    public FragmentAccountStatusBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, executeBindings));
    }

    private FragmentAccountStatusBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] objs) {
        super(bindingComponent, root, 0, (ConstraintLayout) objs[7], (Button) objs[4], (TextView) objs[3], (TextView) objs[2], (View) objs[6], (View) objs[5]);
        this.retryButton.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (CoordinatorLayout) objs[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) objs[1];
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll, so the listener exists when the first rebind attaches it.
        this.errorActionListener = new IndexedFunction(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int flag) {
        return false;
    }

    @Override
    public void setError(ErrorModel error) {
        this.errorModel = error;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 13 is the same id that setVariable accepts for the error.
        notifyPropertyChanged(13);
        requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String errorTitle = null;
        String errorMessage = null;
        ErrorModel error = this.errorModel;

        // A null error leaves both strings null, which clears the two text views.
        if ((dirtyFlags & 0x3L) != 0 && error != null) {
            errorTitle = error.getTitle();
            errorMessage = error.getMessage();
        }
        // Only bit 0x2 attaches the listener. setError alone leaves dirty 0x1, and 0x1 & 0x2 = 0,
        // so the existing listener is kept.
        if ((dirtyFlags & 0x2L) != 0) {
            app.ui.ViewUtils.setClickListener(this.retryButton, errorActionListener);
        }
        // Mask 0x3 writes the texts after an error change or a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, errorMessage);
            TextViewBindingAdapter.setText(this.titleText, errorTitle);
        }
    }

    // Runs the error's action, if there is one, when the retry button is clicked
    @Override
    public final Object apply(int callbackArg_0, Object return1) {
        // Reads the field at click time, so the action of the latest error runs. Returns null when
        // there is no error or no action, and otherwise returns the Unit the action gives back.
        ErrorModel error = this.errorModel;
        boolean isNotNullError = (error) != (null);
        if (isNotNullError) {
            Function0<Unit> errorAction = error.getAction();
            boolean isNotNullErrorAction = (errorAction) != (null);
            if (isNotNullErrorAction) {
                return (Unit) errorAction.invoke();
            }
        }
        return null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 13 returns false and changes nothing.
        if (13 == variableId) {
            setError((ErrorModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
