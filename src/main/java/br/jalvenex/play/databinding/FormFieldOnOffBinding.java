/*
 * Binds an on/off form field to three plain variables: an enabled flag, a hint string and a toggle
 * Action. The field has a hint label and two option texts. A change to the enabled flag recolors
 * both options so that one uses the selected color and the other the non-selected one. The hint
 * sets the label text, and a click on either option runs the same toggle action. Setters set dirty
 * bits and request a rebind, and executeBindings applies only the parts whose bits are set; bit
 * 0x8 forces everything and attaches the click listeners.
 */
package br.jalvenex.play.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;
import axis.android.sdk.objects.functional.Action;

import br.com.quarerio.android.R;

public class FormFieldOnOffBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FontStyleableTextView mboundView1;
    @NonNull
    private final FontStyleableTextView mboundView2;
    @NonNull
    private final FontStyleableTextView mboundView3;
    @Nullable
    private Action mToggle;
    @Nullable
    private boolean mModelEnabled;
    @Nullable
    private String mModelHint;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Bits: 0x1 enabled, 0x2 hint, 0x4 toggle, 0x8 full rebind. No mask in executeBindings tests
     * 0x4, because the toggle is read at click time rather than bound to a view.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FormFieldOnOffBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FontStyleableTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FontStyleableTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FontStyleableTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        mCallback17 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 14, 16 and 31 map to enabled, hint and toggle, matching the ids each setter reports.
        // A value for id 14 must be a non-null Boolean, because the cast unboxes it.
        if (14 == variableId) {
            setModelEnabled((boolean) variable);
        }
        else if (16 == variableId) {
            setModelHint((String) variable);
        }
        else if (31 == variableId) {
            setToggle((Action) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModelEnabled(boolean ModelEnabled) {
        this.mModelEnabled = ModelEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setModelHint(@Nullable String ModelHint) {
        this.mModelHint = ModelHint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * A new action takes effect on the next click without any view update, because the click
     * handler reads mToggle directly.
     */
    public void setToggle(@Nullable Action Toggle) {
        this.mToggle = Toggle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered here, so field change callbacks are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelEnabled = mModelEnabled;
        java.lang.String modelHint = mModelHint;
        boolean modelEnabledBooleanTrueModelEnabledBooleanFalse = false;
        int mboundView2TextColor = 0;
        int mboundView3TextColor = 0;

        // 0x9 means the enabled flag changed or a full rebind is pending. For example, with
        // modelEnabled true the first option gets selected_text_option and the second gets
        // non_selected_text_option; with false the two colors swap.
        if ((dirtyFlags & 0x9L) != 0) {



                // read !modelEnabled
                modelEnabledBooleanTrueModelEnabledBooleanFalse = !modelEnabled;
            // These extra bits go only into the local copy, and none of them overlaps a mask
            // tested later in this method.
            if ((dirtyFlags & 0x9L) != 0) {
                if (modelEnabled) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (modelEnabledBooleanTrueModelEnabledBooleanFalse) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // the "on" option is highlighted while enabled
                mboundView2TextColor = ((modelEnabled
                ?
                getColorFromResource(mboundView2, R.color.selected_text_option)
                :
                getColorFromResource(mboundView2, R.color.non_selected_text_option)));

                // the "off" option is highlighted while disabled
                mboundView3TextColor = ((modelEnabledBooleanTrueModelEnabledBooleanFalse
                ?
                getColorFromResource(mboundView3, R.color.selected_text_option)
                :
                getColorFromResource(mboundView3, R.color.non_selected_text_option)));
        }

        // 0xa covers a hint change or a full rebind. A null hint is passed on to the label as is.
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelHint);
        }
        // The listeners are attached only on a full rebind. They read mToggle when clicked, so a
        // changed toggle needs no reattaching.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView2.setOnClickListener(mCallback16);
            this.mboundView3.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView2.setTextColor(mboundView2TextColor);
            this.mboundView3.setTextColor(mboundView3TextColor);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Both option ids run the same toggle action, and a tap does nothing while no toggle is
        // set. Any other source id has no effect.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // toggle != null
                boolean toggleJavaLangObjectNull = false;
                // toggle
                Action toggle = mToggle;



                toggleJavaLangObjectNull = (toggle) != (null);
                if (toggleJavaLangObjectNull) {



                    toggle.call();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // toggle != null
                boolean toggleJavaLangObjectNull = false;
                // toggle
                Action toggle = mToggle;



                toggleJavaLangObjectNull = (toggle) != (null);
                if (toggleJavaLangObjectNull) {



                    toggle.call();
                }
                break;
            }
        }
    }
}
