/*
 * Builds the fragment_in_app binding from a 15-slot array of mapped views and keeps it in step
 * with three variables through a bitmask of dirty flags. Each setter stores its value, sets its
 * bit, notifies listeners and requests a rebind. executeBindings then copies and clears the mask
 * under the object lock and updates only the views whose inputs changed, finishing with the nested
 * error binding. The bits are 0x1 for the error layout binding, 0x2 purchase, 0x4 loading, 0x8
 * error and 0x10 for a full invalidation.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentInAppBindingImpl extends FragmentInAppBinding {

  /**
   * Tells mapBindings that the root (slot 0) holds one include, layout_view_generic_error, whose
   * binding is placed in slot 7.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to array slots for views that have no binding expressions, so mapBindings puts
   * them at the fixed indices 6 and 8 to 14.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0, 
            new String[]{"layout_view_generic_error"},
            new int[]{7},
            new int[]{br.com.quarerio.android.R.layout.layout_view_generic_error});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(br.com.quarerio.android.R.id.included_loading, 6);
    sViewsWithIds.put(br.com.quarerio.android.R.id.sv_header, 8);
    sViewsWithIds.put(br.com.quarerio.android.R.id.tv_terms_and_conditions, 9);
    sViewsWithIds.put(br.com.quarerio.android.R.id.gradient_toolbar, 10);
    sViewsWithIds.put(br.com.quarerio.android.R.id.toolbar_transparent, 11);
    sViewsWithIds.put(br.com.quarerio.android.R.id.logo, 12);
    sViewsWithIds.put(br.com.quarerio.android.R.id.sv_content, 13);
    sViewsWithIds.put(br.com.quarerio.android.R.id.rv_plans, 14);
  }

  /**
   * The root view, taken from slot 0.
   */
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

  public FragmentInAppBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 15 is the array size; it must be larger than the highest slot used, 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentInAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the included error binding, observed as field 0. Slot numbers must match
    // the tables above, for example slot 4 is the buy button and slot 1 the background image.
    super(bindingComponent, root, 1
        , (MaterialButton) bindings[4]
        , (android.view.View) bindings[10]
        , (android.widget.ImageView) bindings[1]
        , (br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding) bindings[7]
        , (android.view.View) bindings[6]
        , (android.widget.ImageView) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    // Views with binding expressions carry marker tags that only mapBindings needs, so they are
    // cleared once the views are mapped.
    this.buyButton.setTag(null);
    this.backgroundImage.setTag(null);
    // Registers the included binding as a child of this one, so the two are linked for rebinding.
    setContainedBinding(this.errorLayout);
    this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    this.headlineText.setTag(null);
    // Stores this binding on the root so a later bind on the same view can find it.
    setRootTag(root);
    // Forces the first pass to set every expression before the screen is drawn.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Overwrites rather than ORs: each block tests 0x10 together with its own bit (0x12,
            // 0x14, 0x18), so this one bit makes every block run.
            mDirtyFlags = 0x10L;
    }
    // The child is invalidated too, because its own mask is separate from this one.
    errorLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
    }
    if (errorLayout.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  public void setPurchase(br.com.jalvenex.data.model.InAppPurchase Purchase) {
    this.mPurchase = Purchase;
    synchronized(this) {
      // Raised under the lock because executeBindings reads and clears the same field.
      mDirtyFlags |= 0x2L;
    }
    // property id of purchase
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setLoading(java.lang.Boolean Loading) {
    this.mLoading = Loading;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // property id of loading
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  public void setError(br.com.jalvenex.data.model.ErrorModel Error) {
    this.mError = Error;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    // property id of error
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (9 == variableId) {
      setPurchase((br.com.jalvenex.data.model.InAppPurchase) variable);
    } else if (10 == variableId) {
      setLoading((java.lang.Boolean) variable);
    } else if (7 == variableId) {
      setError((br.com.jalvenex.data.model.ErrorModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the included error binding, the only observed object here.
    switch (localFieldId) {
        case 0 :
            LayoutViewGenericErrorBinding errorBinding = (LayoutViewGenericErrorBinding) object;
            return onChangeErrorLayout(fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, a change of the whole object, raises bit 0x1 and returns true to ask for a
   * rebind; any other field id is ignored.
   */
  public final boolean onChangeErrorLayout(int fieldId) {
      // 0 stands for a change of any property
      if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
    }

  @Override
  public void executeBindings() {
    // Copying then clearing under the lock means a setter that runs during this pass sets bits for
    // the next pass instead of losing them.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    br.com.jalvenex.data.model.InAppPurchase purchase = mPurchase;
    java.lang.String purchaseLabelsHeadline = null;
    java.lang.Boolean loading = mLoading;
    java.lang.String purchaseLabelsBuyButton = null;
    java.lang.String purchaseLabelsSubtitle = null;
    java.lang.String purchaseBackgroundImageUrl = null;
    java.lang.String purchaseLabelsTitle = null;
    br.com.jalvenex.data.model.ErrorModel error = mError;
    int loadingViewVISIBLEViewGONE = 0;
    br.com.jalvenex.data.model.Labels purchaseLabels = null;

    // 0x12 is the purchase bit or the full bit. For example, after setPurchase alone the mask is
    // 0x2, and 0x2 & 0x12 is not 0, so this block runs; after setLoading alone, 0x4 & 0x12 is 0
    // and it is skipped.
    if ((dirtyFlags & 0x12L) != 0) {



          // read purchase != null
        boolean purchaseJavaLangObjectNull = (purchase) != (null);


        // A null purchase leaves the URL and labels null, so every text and the image below
        // receive null.
        if (purchaseJavaLangObjectNull) {


            // read purchase.backgroundImageUrl
            purchaseBackgroundImageUrl = purchase.getBackgroundImageUrl();
            // read purchase.labels
            purchaseLabels = purchase.getLabels();
        }


        if ((purchaseLabels) != (null)) {


            // read purchase.labels.headline
            purchaseLabelsHeadline = purchaseLabels.getHeadline();
            // read purchase.labels.buyButton
            purchaseLabelsBuyButton = purchaseLabels.getBuyButton();
            // read purchase.labels.title
            purchaseLabelsTitle = purchaseLabels.getTitle();
            // read purchase.labels.subtitle
            purchaseLabelsSubtitle = purchaseLabels.getSubtitle();
        }
    }
    // 0x14 is the loading bit or the full bit.
    if ((dirtyFlags & 0x14L) != 0) {

        // null counts as false
        boolean loadingValue = ViewDataBinding.safeUnbox(loading);

        if((dirtyFlags & 0x14L) != 0) {
            if(loadingValue) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }


        // For example, loading null becomes false through safeUnbox, giving View.GONE; true gives
        // View.VISIBLE.
        loadingViewVISIBLEViewGONE = ((loadingValue) ? (View.VISIBLE) : (View.GONE));
    }

    if ((dirtyFlags & 0x12L) != 0) {

        // Null labels are passed to the views as they are.
        TextViewBindingAdapter.setText(this.buyButton, purchaseLabelsBuyButton);
        app.ui.ViewUtils.loadImage(this.backgroundImage, purchaseBackgroundImageUrl);
        TextViewBindingAdapter.setText(this.subtitleText, purchaseLabelsSubtitle);
        TextViewBindingAdapter.setText(this.titleText, purchaseLabelsTitle);
        TextViewBindingAdapter.setText(this.headlineText, purchaseLabelsHeadline);
    }
    if ((dirtyFlags & 0x14L) != 0) {

        // The visibility derived from loading is applied to the root layout of the included error
        // binding.
        this.errorLayout.rootLayout.setVisibility(loadingViewVISIBLEViewGONE);
    }
    // 0x18 is the error bit or the full bit.
    if ((dirtyFlags & 0x18L) != 0) {

        this.errorLayout.setModel(error);
    }
    // Runs the child's pending bindings after setModel, so the new error model reaches its views
    // in the same pass.
    executeBindingsOn(errorLayout);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
