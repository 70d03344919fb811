/*
 * Binds a Page to the cinelist header. The image view loads the page's image URL, the description
 * view shows the page description, and the title view shows the first entry's title in upper case.
 * The image and description views are hidden with View.GONE when their source value is null.
 * setPage and invalidateAll set bits in a dirty mask under the instance lock. executeBindings
 * takes and clears that mask, computing every value once per pass.
 */
package br.com.jalvenex.databinding;

import app.ui.ViewUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.jalvenex.data.model.Entries;
import br.com.jalvenex.data.model.Page;
import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemCinelistHeaderBindingImpl extends ItemCinelistHeaderBinding{

    /**
     * Only the order-by input and its wrapper are found by id. The other slots are not listed
     * here; the constructor clears the tags on those views after taking them from the array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tl_order_by, 4);
        sViewsWithIds.put(R.id.et_order_by, 5);
    }

    /**
     * All bits are set until invalidateAll writes 2. Bit 0x1 means a new page and 0x2 means full
     * invalidation; both fall in the 0x3 mask that guards every update.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    public ItemCinelistHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemCinelistHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: slot 2 goes to the order-by title parameter and
        // slot 3 to the description, so the parent stores slot 2 as titleText.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value 2 is the full-invalidation bit, enough to make the 0x3 checks in
            // executeBindings pass on the first run.
            mDirtyFlags = 2;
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
    public void setPage(Page Page) {
        this.mPage = Page;
        synchronized(this) {
            // Setting bit 0x1 triggers every view update, because all of them share the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Entries entriesEntriesGet0 = null;
        java.lang.String entriesGetImageUrl = null;
        int imageViewVisibleImageViewGONE = 0;
        java.lang.String entriesGetTitleToUpperCase = null;
        java.lang.String pageGetEntriesGetTitle = null;
        int descriptionTextGONEDescriptionTextVISIBLE = 0;
        java.util.List<Entries> pageGetEntries = null;
        Page page = mPage;
        java.lang.String pageGetDescription = null;

        // For example, a new page sets 0x1 and invalidateAll sets 0x2; either gives a non-zero
        // result against 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null page all reads stay null, so the pass hides the image and
                // description and sets both texts to null.
                if (page != null) {
                    // read page.entries
                    pageGetEntries = page.getEntries();
                    // read page.description
                    pageGetDescription = page.getDescription();
                    // read page.imageUrl
                    entriesGetImageUrl = page.getImageUrl();
                }


                // A null or empty entries list leaves the first entry null, so no title is shown.
                if (pageGetEntries != null && !pageGetEntries.isEmpty()) {
                    // read page.entries[0]
                    entriesEntriesGet0 = pageGetEntries.get(0);
                }
            // read page.description != null
            boolean pageDescriptionJavaLangObjectNull = (pageGetDescription) != (null);
            // read page.imageUrl != null
            boolean pageImageUrlJavaLangObjectNull = (entriesGetImageUrl) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(pageDescriptionJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(pageImageUrlJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read page.entries[0].title
                pageGetEntriesGetTitle = (entriesEntriesGet0!=null?entriesEntriesGet0.getTitle():null);

            // Visibility tests only for null, not for length, so any non-null description keeps
            // the view shown.
            descriptionTextGONEDescriptionTextVISIBLE = ((pageDescriptionJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
            imageViewVisibleImageViewGONE = ((pageImageUrlJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));

                // toUpperCase with no argument uses the default locale, so the shown title can
                // differ between device languages.
                if (pageGetEntriesGetTitle != null) {
                    // read page.entries[0].title.toUpperCase()
                    entriesGetTitleToUpperCase = pageGetEntriesGetTitle.toUpperCase();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // loadImage receives the URL even when it is null; the visibility set on the next line
            // hides the view in that case.
            ViewUtils.loadImage(this.imageView, entriesGetImageUrl);
            this.imageView.setVisibility(imageViewVisibleImageViewGONE);
            TextViewBindingAdapter.setText(this.descriptionText, pageGetDescription);
            this.descriptionText.setVisibility(descriptionTextGONEDescriptionTextVISIBLE);
            TextViewBindingAdapter.setText(this.titleText, entriesGetTitleToUpperCase);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This is the id setPage notifies with. A value that is not a Page throws
        // ClassCastException, and any other id returns false.
        if (variableId == 16) {
            setPage((Page) variable);
            return true;
        }
        return false;
    }
}
