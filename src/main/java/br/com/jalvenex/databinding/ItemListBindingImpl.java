/*
 * Binds one string to the item's text view, which is also the layout's root. setVariable stores
 * the string under id 22, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings copies the text to the view whenever either bit is present.
 */
package br.com.jalvenex.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemListBindingImpl extends ItemListBinding{

    public long mDirtyFlags = -1L;

    public ItemListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // This builds a one-slot array: the root itself, which is passed on as the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.itemText.setTag(null);
        root.setTag(br.com.quarerio.android.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id leaves the fields untouched and returns false; a non-String value throws
        // ClassCastException.
        if (22 == variableId) {
            this.mText = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;
        // The mask 0x3 covers both the text bit 0x1 and the full-invalidation bit 0x2, so a null
        // text also reaches setText.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.itemText, text);
        }
    }
}
