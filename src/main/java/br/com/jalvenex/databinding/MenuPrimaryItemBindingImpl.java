/*
 * Writes the name of a MenuItemModel into the row's TextView. setObj sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock. If either bit
 * is set, it reads the name, or uses null when there is no model, and sets it as the text.
 */
package br.com.jalvenex.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.quarerio.android.R;

public class MenuPrimaryItemBindingImpl extends MenuPrimaryItemBinding {

    public final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView name;

    public MenuPrimaryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots are filled through binding tags: the row's LinearLayout at index 0 and the
        // name TextView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private MenuPrimaryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (android.widget.TextView) bindings[1];
        this.name.setTag(null);
        // Stores this binding on the root view so the library can look it up from the view.
        root.setTag(R.id.dataBinding, this);
        // Runs a first pass, so the text is set, empty when there is no model, before any model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask in executeBindings, so this forces the name to
                // refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setObj(br.com.jalvenex.data.menu.MenuItemModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // This lock pairs with executeBindings, so a model set during a pass keeps its bit for
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for id 12, the id setObj passes to notifyPropertyChanged.
        boolean variableSet = true;
        if (12 == variableId) {
            setObj((br.com.jalvenex.data.menu.MenuItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits together under the lock, so a concurrent setObj is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // obj != null ? obj.getName() : null
        java.lang.String objJavaLangObjectNullObjName = null;
        br.com.jalvenex.data.menu.MenuItemModel obj = mObj;
        // obj != null
        boolean objJavaLangObjectNull = false;
        // obj.getName()
        java.lang.String objName = null;


        // Example: a model whose name is "Home" sets the text to "Home", and a null model sets the
        // text to null, which empties the label.
        if ((dirtyFlags & 0x3L) != 0) {



                // read obj != null
                objJavaLangObjectNull = (obj) != (null);


                if (objJavaLangObjectNull) {
                    // read obj.getName()
                    objName = obj.getName();
                }
                // read obj != null ? obj.getName() : null
                objJavaLangObjectNullObjName = (objJavaLangObjectNull) ? (objName) : (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.name, objJavaLangObjectNullObjName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
