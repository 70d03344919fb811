/*
 * Connects the five action views of bottom_sheet_download_to_go to the base binding. A static
 * id-to-slot table drives mapBindings over six slots. The private constructor casts each slot into
 * the base constructor's parameter order. The dirty-flag methods track a single bit that
 * executeBindings clears, since no variable or field is observed.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

/**
 * Binding for bottom_sheet_download_to_go. Nothing is bound by expression: the root is slot 0 and
 * the five actions slots 1 to 5, found by id.
 */
public class BottomSheetDownloadToGoBindingImpl extends BottomSheetDownloadToGoBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot order differs from the constructor's: the base wants cancel, delete,
        // go-to-download, detail and watch, so it reads slots 4, 5, 1, 2 and 3.
        sViewsWithIds.put(R.id.txt_go_to_download_screen, 1);
        sViewsWithIds.put(R.id.txt_go_to_movie_detail_screen, 2);
        sViewsWithIds.put(R.id.txt_watch_movie, 3);
        sViewsWithIds.put(R.id.txt_cancel_movie, 4);
        sViewsWithIds.put(R.id.txt_delete_movie, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public BottomSheetDownloadToGoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in slot 0 plus the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private BottomSheetDownloadToGoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All five are TextViews, so swapping two slot numbers here would give a field the wrong
        // action view without any failing cast.
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id, so setting a variable on this binding has no effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
