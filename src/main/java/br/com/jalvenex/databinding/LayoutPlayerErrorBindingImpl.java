/*
 * Fills the player error text views from an ErrorModel, using dirty bits to track what needs
 * refreshing. setErrorModel sets bit 0x1 and invalidateAll sets bit 0x2, and both request a
 * rebind. executeBindings takes and clears the bits under the object's lock. When either bit is
 * set, it writes the model's title and message, or the generic string resources when the model or
 * a field is null. mapBindings collects the layout's views into a seven-slot array that the
 * private constructor hands to the base class.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.quarerio.android.R;

public class LayoutPlayerErrorBindingImpl extends LayoutPlayerErrorBinding {

    /**
     * Maps the resource ids of views that have ids but no bound expression to their slots in the
     * bindings array. Slots 0 to 2 are filled from the layout's binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_subscribe, 3);
        sViewsWithIds.put(R.id.error_button, 4);
        sViewsWithIds.put(R.id.guidelineLeft, 5);
        sViewsWithIds.put(R.id.guidelineRight, 6);
    }

    public LayoutPlayerErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects the layout's views into seven slots, placed as sViewsWithIds directs, and
        // passes the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private LayoutPlayerErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            );
        // Clears the binding tags on the bound views now that they are captured in fields.
        this.container.setTag(null);
        this.errorDescription.setTag(null);
        this.errorTitle.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so the library can find it
        // from the view later.
        root.setTag(R.id.dataBinding, this);
        // Forces a first pass, so the texts show the fallback strings even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer's all-ones value runs before the constructor body, so this
                // assignment replaces it. Bit 0x2 alone already makes executeBindings refresh both
                // texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 7 is the same id that setErrorModel reports through notifyPropertyChanged. Any other
        // id returns false, and a value of the wrong type throws ClassCastException.
        if (variableId == 7) {
            setErrorModel((br.com.jalvenex.data.model.ErrorModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setErrorModel(br.com.jalvenex.data.model.ErrorModel ErrorModel) {
        this.mErrorModel = ErrorModel;
        synchronized(this) {
            // This lock pairs with the one in executeBindings. A model set during a pass leaves
            // its bit for the next pass instead of being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            // Copies and clears the bits in one locked step. Setters that run after this set fresh
            // bits and request another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        br.com.jalvenex.data.model.ErrorModel errorModel = mErrorModel;
        java.lang.String errorModelMessage = null;
        java.lang.String errorModelTitle = null;
        java.lang.String errorModelMessageJavaLangObjectNullErrorModelMessageErrorPlayerGenericMessageAndroidStringPlayerErrorGenericMessageJavaLangObjectNull = null;
        boolean errorModelMessageJavaLangObjectNull = false;
        java.lang.String errorModelTitleJavaLangObjectNullErrorModelTitleErrorTitleErrorGenericTitleAndroidStringGenericErrorTitleJavaLangObjectNull = null;
        boolean errorModelTitleJavaLangObjectNull = false;


        // Mask 0x3 is nonzero when the model changed, when everything was invalidated, or both.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both strings null, so both texts fall back to the resources
                // below.
                if (errorModel != null) {
                    // read errorModel.message
                    errorModelMessage = errorModel.getMessage();
                    // read errorModel.title
                    errorModelTitle = errorModel.getTitle();
                }


                // read errorModel.message != null
                errorModelMessageJavaLangObjectNull = (errorModelMessage) != (null);
                // read errorModel.title != null
                errorModelTitleJavaLangObjectNull = (errorModelTitle) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(errorModelMessageJavaLangObjectNull) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(errorModelTitleJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // Example: a model with title "Oops" and a null message yields "Oops" as the title
                // and the player_error_generic_message string as the description.
                if (errorModelMessageJavaLangObjectNull) {
                    // read errorModel.message == null ? @string/player_error_generic_message : errorModel.message
                    errorModelMessageJavaLangObjectNullErrorModelMessageErrorPlayerGenericMessageAndroidStringPlayerErrorGenericMessageJavaLangObjectNull = errorModelMessage;
                } else {
                    // read errorModel.message == null ? @string/player_error_generic_message : errorModel.message
                    errorModelMessageJavaLangObjectNullErrorModelMessageErrorPlayerGenericMessageAndroidStringPlayerErrorGenericMessageJavaLangObjectNull = this.errorDescription.getResources().getString(R.string.player_error_generic_message);
                }
                // The title fallback is resolved through the title view's own resources, just as
                // the message fallback uses the description view's resources.
                if (errorModelTitleJavaLangObjectNull) {
                    // read errorModel.title == null ? @string/generic_error_title : errorModel.title
                    errorModelTitleJavaLangObjectNullErrorModelTitleErrorTitleErrorGenericTitleAndroidStringGenericErrorTitleJavaLangObjectNull = errorModelTitle;
                } else {
                    // read errorModel.title == null ? @string/generic_error_title : errorModel.title
                    errorModelTitleJavaLangObjectNullErrorModelTitleErrorTitleErrorGenericTitleAndroidStringGenericErrorTitleJavaLangObjectNull = this.errorTitle.getResources().getString(R.string.generic_error_title);
                }
        }
        // Both texts are written under the same condition. The subscribe and error buttons are
        // never touched by the binding pass.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.errorDescription, errorModelMessageJavaLangObjectNullErrorModelMessageErrorPlayerGenericMessageAndroidStringPlayerErrorGenericMessageJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.errorTitle, errorModelTitleJavaLangObjectNullErrorModelTitleErrorTitleErrorGenericTitleAndroidStringGenericErrorTitleJavaLangObjectNull);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
