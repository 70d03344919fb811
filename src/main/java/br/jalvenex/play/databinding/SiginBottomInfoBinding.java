/*
 * Binds one string, urlPlaceholder, to a text view inside a relative layout by passing it to a
 * click-link binding adapter. With no observable inputs, only setUrlPlaceholder or a full
 * invalidate cause executeBindings to rerun that adapter.
 */
package br.jalvenex.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import br.com.quarerio.android.R;

public class SiginBottomInfoBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the divider's view id to binding index 2, so mapBindings finds that view by its id
     * rather than by a binding tag; it is the only one of the three views whose tag is not cleared
     * afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottom_divider, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView1;
    @Nullable
    public final android.view.View bottomDivider;
    // variables
    @Nullable
    private java.lang.String mUrlPlaceholder;

    public SiginBottomInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, which is why onFieldChange always returns false; the 3 passed to
        // mapBindings is the number of mapped views.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bottomDivider = (android.view.View) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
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
        // Only id 32 is accepted; any other id returns false and leaves the bindings untouched.
        if (32 == variableId) {
            setUrlPlaceholder((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUrlPlaceholder(@Nullable java.lang.String UrlPlaceholder) {
        this.mUrlPlaceholder = UrlPlaceholder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String urlPlaceholder = mUrlPlaceholder;

        // 0x3 covers a new placeholder (0x1) and a full refresh (0x2). The adapter therefore runs
        // on the first bind and after every setUrlPlaceholder, even when the string is null.
        if ((dirtyFlags & 0x3L) != 0) {

            br.jalvenex.play.ui.databinding.BindingAdapters.zendeskHelpLinkOnClick(this.mboundView1, urlPlaceholder);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): urlPlaceholder
        flag 1 (0x2L): null
    flag mapping end*/
}
