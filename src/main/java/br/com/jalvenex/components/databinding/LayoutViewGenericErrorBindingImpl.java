/*
 * Pushes an ErrorModel's title, message and icon into the error layout's views and wires up the
 * retry button. A long of dirty flags records what changed: setModel sets 0x1 and invalidateAll
 * sets 0x2, and each then asks for a rebind. executeBindings later reads and clears the flags
 * under the object lock and writes only the views those bits cover. The retry listener is built
 * once in the constructor and attached only on a full invalidation. The title falls back to a
 * string resource when the model's title is null, and the icon view is hidden when there is no
 * icon.
 */
package br.com.jalvenex.components.databinding;

import app.ui.ViewUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;

import app.error.view.ErrorActionHandler;

import kotlin.jvm.functions.Function1;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LayoutViewGenericErrorBindingImpl extends LayoutViewGenericErrorBinding implements app.error.view.ErrorActionHandler.ErrorHolder {

  // flag 0x1: model, flag 0x2: invalidate all
  public long mDirtyFlags = -1L;
  // listeners
  public final Function1 mListenerRetryListener;

  /**
   * mapBindings walks the root view and collects the five bound views into an array indexed by
   * their binding slot, then hands that array to the private constructor.
   */
  public LayoutViewGenericErrorBindingImpl(
    @Nullable DataBindingComponent bindingComponent, @NonNull View myRoot
  ) {
    this(bindingComponent, myRoot,
      ViewDataBinding.mapBindings(bindingComponent, myRoot, 5, null, null));
  }

  private LayoutViewGenericErrorBindingImpl(
    @Nullable DataBindingComponent bindingComponent, @NonNull View myRoot,
    Object[] bindings
  ) {
    // The array order is fixed by the layout: slot 0 is the root layout, 1 the icon, 2 the title,
    // 3 the message and 4 the retry button, so these casts must follow it.
    super(bindingComponent, myRoot, 0, (ConstraintLayout) bindings[0],
      (Button) bindings[4],
      (TextView) bindings[3],
      (TextView) bindings[2],
      (ImageView) bindings[1]);
    // The tags were needed only so mapBindings could find these views, so they are cleared once
    // the references are held.
    this.rootLayout.setTag(null);
    this.retryButton.setTag(null);
    this.messageView.setTag(null);
    this.titleView.setTag(null);
    this.iconView.setTag(null);
    // Storing this binding on the root under R.id.dataBinding lets a later lookup from the view
    // return this same instance.
    myRoot.setTag(R.id.dataBinding, this);
    // The listener is created once and reused for every pass, so rebinding never builds a new
    // handler.
    this.mListenerRetryListener = new app.error.view.ErrorActionHandler(this, 1);
    // This marks everything dirty, so the first pass attaches the listener and writes the text
    // even before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assignment replaces any pending bits with 0x2, which still falls inside the 0x3
        // mask, so every view is rewritten anyway.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flags are read under the same lock their writers use, so a bit set on another thread is
    // not missed.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable java.lang.Object variable, int fieldId) {
    // This always returns false because the binding tracks no observable fields; its local field
    // count is 0.
    boolean retVal = false;
    return retVal;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 7 is the model variable
    if (variableId == 7) {
      setModel((ErrorModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setModel(@Nullable ErrorModel Model) {
    // The field is assigned before the flag is set and the rebind is requested, so the pass that
    // follows reads the new model.
    this.mModel = Model;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // property id of model
    notifyPropertyChanged(7);
    // requestRebind schedules a pass instead of running one here, so several quick setModel calls
    // end in a single executeBindings.
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared together under the lock, so a change made while this pass
    // runs sets fresh bits and causes another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Number modelIcon = null;
    java.lang.String titleResMeisterApentall2 = null;
    java.lang.String modelMessage = null;
    boolean modelTitleJavaLangObjectNull = false;
    java.lang.String modelTitle = null;
    ErrorModel model = mModel;

    // Mask 0x3 covers both the model bit and the full-invalidation bit, so either one makes the
    // model-driven views refresh.
    if ((dirtyFlags & 0x3L) != 0) {



            // With a null model, title, message and icon all stay null: the title then shows the
            // default string, the message is cleared and the icon is hidden.
            if (model != null) {
                // read model.icon
                modelIcon = model.getIcon();
                // read model.message
                modelMessage = model.getMessage();
                // read model.title
                modelTitle = model.getTitle();
            }


            // read (model.title) == (null)
            modelTitleJavaLangObjectNull = (modelTitle) == (null);
        if((dirtyFlags & 0x3L) != 0) {
            if(modelTitleJavaLangObjectNull) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
    }
        // read (model.title) == (null) ? @string/generic_error_title : model.title
        titleResMeisterApentall2 = ((modelTitleJavaLangObjectNull) ? (titleView.getResources().getString(R.string.generic_error_title)) : (modelTitle));
    // Only bit 0x2 attaches the listener, because the listener does not depend on the model;
    // setModel alone never re-attaches it.
    if ((dirtyFlags & 0x2L) != 0) {
        ViewUtils.setClickListener(this.retryButton, mListenerRetryListener);
    }
    // Example: a model with a null title, message "Timeout" and a null icon shows
    // generic_error_title, shows "Timeout" and sets the icon view to GONE.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.messageView, modelMessage);
        TextViewBindingAdapter.setText(this.titleView, titleResMeisterApentall2);
        // show the icon when there is one, hide the view otherwise
        if (modelIcon != null) {
            // The icon number is used directly as a drawable resource id.
            this.iconView.setImageResource(modelIcon.intValue());
            this.iconView.setVisibility(View.VISIBLE);
        } else {
            this.iconView.setVisibility(View.GONE);
        }
    }
  }
}
