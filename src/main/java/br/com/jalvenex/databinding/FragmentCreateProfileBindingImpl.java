/*
 * Binds the create-profile layout and one Boolean that controls whether the scroll view is shown.
 * A static table gives each view id a slot in a 20-entry array filled by mapBindings. The private
 * constructor passes those slots to the superclass, keeps the root layout and scroll view itself,
 * and schedules a full rebind. setMarketingOptIn, or setVariable with id 11, stores the value,
 * sets dirty bit 0x1 and requests a rebind. executeBindings later takes and clears the dirty flags
 * under the object lock, then sets the scroll view to GONE when the value is true and VISIBLE
 * otherwise.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;

public class FragmentCreateProfileBindingImpl extends FragmentCreateProfileBinding {

    /**
     * Maps each view id to its slot index in the bindings array. Slots 0 and 1 have no entry here;
     * the constructor reads them directly as the root layout and the scroll view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_toolbar, 2);
        sViewsWithIds.put(R.id.included_loading, 3);
        sViewsWithIds.put(R.id.tv_create_profile, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.button_edit_avatar, 6);
        sViewsWithIds.put(R.id.tl_profile_name, 7);
        sViewsWithIds.put(R.id.profile_name_text, 8);
        sViewsWithIds.put(R.id.tl_birthday, 9);
        sViewsWithIds.put(R.id.birthday_text, 10);
        sViewsWithIds.put(R.id.tl_audio, 11);
        sViewsWithIds.put(R.id.audio_autocomplete, 12);
        sViewsWithIds.put(R.id.tl_subtitle, 13);
        sViewsWithIds.put(R.id.subtitle_autocomplete, 14);
        sViewsWithIds.put(R.id.cb_recommend_content, 15);
        sViewsWithIds.put(R.id.ll_terms_container, 16);
        sViewsWithIds.put(R.id.cb_terms, 17);
        sViewsWithIds.put(R.id.tv_terms, 18);
        sViewsWithIds.put(R.id.button_create_profile, 19);
    }
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    public final androidx.core.widget.NestedScrollView scrollView;

    public FragmentCreateProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 20 is one more than the highest slot in sViewsWithIds (19 for
        // button_create_profile), so every listed index fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private FragmentCreateProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order. For example, slot 12
        // (audio_autocomplete) comes first, and slot 19 (button_create_profile) comes third. A
        // local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.AutoCompleteTextView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[17]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.AutoCompleteTextView) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag on the root layout, and on the scroll view below, before the root gets
        // this binding stored under R.id.dataBinding.
        this.rootLayout.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        // Stores the binding on the root view, so code that holds only the view can look the
        // binding up again.
        root.setTag(R.id.dataBinding, this);
        // The dirty flags start as all ones; this narrows them to the full-rebind bit so the first
        // executeBindings applies the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than ORs, any pending bits. 0x2 & 0x3 is nonzero, so the next
                // pass recomputes everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the full-rebind bit set by the
            // constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMarketingOptIn(Boolean MarketingOptIn) {
        // Only the flag update below is taken under the lock; the field itself is written outside
        // it.
        this.mMarketingOptIn = MarketingOptIn;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 11 is the same variable id that setVariable accepts.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a setter that runs
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean marketingOptIn = mMarketingOptIn;
        int visibilityScrollViewAndroidVisibilityGoneScrollViewAndroidVisibilityVisible = 0;
        boolean marketingOptInBoolean = false;

        // Runs when the value changed (0x1) or a full rebind was asked for (0x2). safeUnbox turns
        // a null Boolean into false, which keeps the scroll view VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                // read safeUnbox(marketingOptIn)
                marketingOptInBoolean = androidx.databinding.ViewDataBinding.safeUnbox(marketingOptIn);
                // Marks the branch taken in the local copy only, 0x8 for true and 0x4 for false;
                // mDirtyFlags is not changed. For example, setMarketingOptIn(true) gives flags
                // 0x1, then 0x9 here, and the visibility becomes GONE.
                if((dirtyFlags & 0x3L) != 0) {
                    if(marketingOptInBoolean) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                    // read marketingOptIn ? View.GONE : View.VISIBLE
                    visibilityScrollViewAndroidVisibilityGoneScrollViewAndroidVisibilityVisible = ((marketingOptInBoolean) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The visibility is written only when bit 0 or 1 was set, so an unrelated rebind
            // leaves the scroll view alone.
            this.scrollView.setVisibility(visibilityScrollViewAndroidVisibilityGoneScrollViewAndroidVisibilityVisible);
        }
    }
    // bit 0 (0x1L): marketingOptIn changed, bit 1 (0x2L): rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable. A
        // non-Boolean value for id 11 fails the cast with ClassCastException.
        if (11 == variableId) {
            setMarketingOptIn((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
