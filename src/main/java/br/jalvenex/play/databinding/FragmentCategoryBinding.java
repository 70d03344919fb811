/*
 * Binds a category screen to a CategoryViewModel: a SwipeRefreshLayout holding a page-load
 * ProgressBar, an AxisRecyclerView, a lazily inflated empty view and a gradient view. Five
 * observable slots set dirty bits 1 to 16 (isEmpty, adapter, isLoading, isRefreshingData and the
 * view model), and invalidateAll sets bit 32. executeBindings snapshots the bits, reads the
 * affected observables, and applies visibility, refresh state and the adapter. The empty view and
 * the list are shown only while nothing is loading, so their visibility combines isEmpty with
 * isLoading through extra bits 64 to 512 set during the pass. A pull-to-refresh gesture goes
 * through mCallback48 to _internalCallbackOnRefresh, which calls invalidateData on the current
 * view model.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.generated.callback.OnRefreshListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import axis.android.sdk.ui.common.BindingConverters;
import axis.recyclerview.AxisRecyclerView;
import axis.recyclerview.bindingadapter.AxisRecyclerViewBindingAdapter;

import br.com.quarerio.android.R;
import br.jalvenex.play.ui.common.CategoryViewModel;
import br.jalvenex.play.ui.recyclerview.adapter.JalvenexRowDataBoundAdapter;

public class FragmentCategoryBinding extends ViewDataBinding implements OnRefreshListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is isEmpty, 2 the adapter, 4 isLoading, 8 isRefreshingData, 16 the view model and 32 a
     * full rebind. Bits 64 to 512 exist only in the local copy inside executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    public final ViewStubProxy emptyView;
    @NonNull
    public final View gradientView;
    @NonNull
    public final ProgressBar pbPageLoad;
    @NonNull
    public final AxisRecyclerView rvList;
    @NonNull
    private final SwipeRefreshLayout mboundView0;
    /**
     * Created once in the constructor and attached to the root layout during the full-rebind pass.
     */
    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener mCallback48;
    @Nullable
    private CategoryViewModel mViewModel;

    static {
        sIncludes = null;
        // The empty view stub and the gradient view have no binding tag, so they are found by id
        // and stored at indexes 2 and 4 of the bindings array. The gradient view receives no bound
        // values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 2);
        sViewsWithIds.put(R.id.gradient_view, 4);
    }

    public FragmentCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Wrapping the stub lets this binding see whether it has been inflated and reach the
        // inflated layout's own binding, which is used at the end of executeBindings.
        this.emptyView = new ViewStubProxy((ViewStub) bindings[2]);
        this.emptyView.setContainingBinding(this);
        this.gradientView = (View) bindings[4];
        this.mboundView0 = (SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbPageLoad = (ProgressBar) bindings[1];
        this.pbPageLoad.setTag(null);
        this.rvList = (AxisRecyclerView) bindings[3];
        this.rvList.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnRefresh when the layout reports a
        // refresh.
        this.mCallback48 = new OnRefreshListener(this, 1);
        invalidateAll();
    }

    /**
     * These slot numbers must match those passed to updateRegistration: 0 isEmpty, 1 adapter, 2
     * isLoading, 3 isRefreshingData, 4 the view model.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsEmpty((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelAdapter((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelIsRefreshingData((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModel((CategoryViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsEmpty(ObservableBoolean isEmpty, int fieldId) {
        // Only field id 0 counts as a change; the other four handlers below apply the same rule to
        // their own bits.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAdapter(ObservableField<JalvenexRowDataBoundAdapter> adapter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean isLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsRefreshingData(ObservableBoolean isRefreshingData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(CategoryViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (33 != variableId) {
            return false;
        }
        setViewModel((CategoryViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable CategoryViewModel viewModel) {
        // Slot 4 covers only the view model object; its four observables are registered in slots 0
        // to 3 when executeBindings reads them.
        updateRegistration(4, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    protected void executeBindings() {
        int pbPageLoadVisibility = 0;
        int rvListVisibility = 0;
        int emptyViewVisibility = 0;
        long dirtyFlags;
        JalvenexRowDataBoundAdapter viewModelAdapterGet = null;
        boolean viewModelIsLoadingGet = false;
        ObservableField<JalvenexRowDataBoundAdapter> viewModelAdapter = null;
        ObservableBoolean viewModelIsRefreshingData = null;
        boolean viewModelIsRefreshingDataGet = false;
        ObservableBoolean viewModelIsLoading = null;
        ObservableBoolean viewModelIsEmpty = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CategoryViewModel viewModel = this.mViewModel;
        boolean viewModelIsEmptyGet = false;
        boolean viewModelIsNotEmpty = false;
        boolean viewModelIsNotLoading = false;
        if ((dirtyFlags & 63) != 0) {
            // Mask 53 is bits 1, 4, 16 and 32: the empty-view and list visibility depend on
            // isEmpty and isLoading, but not on the adapter or the refresh state.
            if ((dirtyFlags & 53) != 0) {
                if (viewModel != null) {
                    viewModelIsEmpty = viewModel.isEmpty;
                }
                updateRegistration(0, viewModelIsEmpty);
                if (viewModelIsEmpty != null) {
                    viewModelIsEmptyGet = viewModelIsEmpty.get();
                }
                // Bits 64..512 mark which branch of the empty state needs the loading flag below
                if ((dirtyFlags & 53) != 0) {
                    if (viewModelIsEmptyGet) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                viewModelIsNotEmpty = !viewModelIsEmptyGet;
                if ((dirtyFlags & 53) != 0) {
                    if (viewModelIsNotEmpty) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
            }
            // Mask 50 is bits 2, 16 and 32. A missing view model or adapter leaves null, and that
            // null is still passed on below.
            if ((dirtyFlags & 50) != 0) {
                if (viewModel != null) {
                    viewModelAdapter = viewModel.adapter;
                }
                updateRegistration(1, viewModelAdapter);
                if (viewModelAdapter != null) {
                    viewModelAdapterGet = viewModelAdapter.get();
                }
            }
            // Mask 52 is bits 4, 16 and 32, for the progress bar; with no view model it receives
            // the converted value of false.
            if ((dirtyFlags & 52) != 0) {
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading;
                }
                updateRegistration(2, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
                pbPageLoadVisibility = BindingConverters.visibileFromBoolean(viewModelIsLoadingGet);
            }
            // Mask 56 is bits 8, 16 and 32, for the swipe indicator.
            if ((dirtyFlags & 56) != 0) {
                if (viewModel != null) {
                    viewModelIsRefreshingData = viewModel.isRefreshingData;
                }
                updateRegistration(3, viewModelIsRefreshingData);
                if (viewModelIsRefreshingData != null) {
                    viewModelIsRefreshingDataGet = viewModelIsRefreshingData.get();
                }
            }
        }
        // Mask 640 is bits 128 and 512, and the block above sets one of them whichever way isEmpty
        // reads. So every pass that recomputes the empty or list visibility also reads isLoading
        // here. For example, if only isLoading changes, the flags are 4; 4 & 53 is nonzero,
        // isEmpty is re-read as true, bit 512 is added, and isLoading is read again. Without this
        // step, viewModelIsNotLoading would stay false and both views would receive the converted
        // value of false.
        if ((dirtyFlags & 640) != 0) {
            if (viewModel != null) {
                viewModelIsLoading = viewModel.isLoading;
            }
            updateRegistration(2, viewModelIsLoading);
            if (viewModelIsLoading != null) {
                viewModelIsLoadingGet = viewModelIsLoading.get();
            }
            viewModelIsNotLoading = !viewModelIsLoadingGet;
        }
        if ((dirtyFlags & 53) != 0) {
            // Each view receives the converted value of true only when its own condition holds and
            // loading is false. With isEmpty true and isLoading false, the empty stub gets true
            // and the list gets false.
            emptyViewVisibility = BindingConverters.visibileFromBoolean(viewModelIsEmptyGet && viewModelIsNotLoading);
            rvListVisibility = BindingConverters.visibileFromBoolean(viewModelIsNotEmpty && viewModelIsNotLoading);
        }
        if ((dirtyFlags & 53) != 0) {
            // Once inflated, a ViewStub removes itself from the hierarchy, so its visibility is
            // set only before inflation.
            if (!this.emptyView.isInflated()) {
                this.emptyView.getViewStub().setVisibility(emptyViewVisibility);
            }
            this.rvList.setVisibility(rvListVisibility);
        }
        // Bit 32 comes only from invalidateAll, so the refresh listener is attached on the first
        // pass and after any later invalidateAll call.
        if ((dirtyFlags & 32) != 0) {
            this.mboundView0.setOnRefreshListener(this.mCallback48);
        }
        if ((dirtyFlags & 56) != 0) {
            // A null view model or field leaves this false, which turns the refresh indicator off.
            this.mboundView0.setRefreshing(viewModelIsRefreshingDataGet);
        }
        if ((dirtyFlags & 52) != 0) {
            this.pbPageLoad.setVisibility(pbPageLoadVisibility);
        }
        if ((dirtyFlags & 50) != 0) {
            AxisRecyclerViewBindingAdapter.setAdapter(this.rvList, viewModelAdapterGet);
        }
        // This runs on every pass whatever the bits are, so pending changes in the inflated empty
        // layout's own binding are applied together with this binding's changes.
        if (this.emptyView.getBinding() != null) {
            executeBindingsOn(this.emptyView.getBinding());
        }
    }

    public final void _internalCallbackOnRefresh(int sourceId) {
        // The view model is read when the refresh happens, so one set after binding is the one
        // called. With none set, the gesture does nothing here.
        CategoryViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.invalidateData();
        }
    }
}
