/*
 * Abstract binding for a secondary menu row that holds a MenuItemModel. The subclass's setObj
 * stores the model and schedules a pass that writes the model's name as the row's text. inflate
 * creates the row detached from any parent, and bind wraps a view that was already inflated.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.data.menu.MenuItemModel;
import br.com.quarerio.android.R;

public abstract class MenuSecondaryItemBinding extends ViewDataBinding {
    public static final int NONE;

    /**
     * May be null, in which case the subclass clears the row's text.
     */
    public MenuItemModel mObj;

    static {
        NONE = 0;
    }

    public MenuSecondaryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setObj(MenuItemModel obj);

    public static MenuSecondaryItemBinding inflate(LayoutInflater inflater) {
        // The caller must attach the returned root itself, because nothing is attached here.
        return ViewDataBinding.<MenuSecondaryItemBinding>inflateInternal(inflater, R.layout.menu_secondary_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MenuSecondaryItemBinding bind(View view) {
        return (MenuSecondaryItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.menu_secondary_item);
    }
}
