/*
 * Binds one recycler-view item whose root RelativeLayout holds eleven ViewStubs, and shows or
 * fills the stubs that match the cell type of the bound ViewModelBlockEntry. setViewModel,
 * setViewModelPageEntry and the observable callbacks only OR bits into mDirtyFlags and ask for a
 * rebind. executeBindings later takes a snapshot of those bits and reads each ObservableBoolean of
 * viewModel.cellType. It turns each flag into a stub visibility, and pushes the view model, the
 * flag and an ImageType into whichever stubs have already inflated. It ends by running the pending
 * bindings of every inflated stub, so nested layouts update in the same pass.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.ui.common.BindingConverters;
import axis.recyclerview.bindingadapter.AxisRecyclerViewBindingAdapter;

import br.com.quarerio.android.R;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelBlockEntry;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelBlockEntryCellType;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry;

import jalvenex.widget.bindingadapter.ViewBindingAdapter;

/**
 * Holds the root container and one proxy per stub. Variables arrive through ids 23, 33 and 34 in
 * setVariable, and ids 8, 29, 33 and 34 are passed on to the bindings of inflated stubs.
 */
public class RecyclerviewDataboundItemsummaryBinding extends ViewDataBinding {
    /**
     * Null because the layout pulls in no include layouts, so mapBindings resolves views only
     * through sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each stub's resource id to its slot in the array mapBindings returns; the static block
     * at the end fills it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the mapped views; executeBindings applies the full-width and full-span settings to
     * it.
     */
    @NonNull
    public final RelativeLayout container;
    /**
     * Each stub proxy works in two phases: until the stub inflates, only its ViewStub visibility
     * is set, and after that its getBinding() receives variables and is executed at the end of
     * each pass.
     */
    @NonNull
    public final ViewStubProxy stubDatabounditemsummary16x9;
    @NonNull
    public final ViewStubProxy stubDatabounditemsummary2x3;
    @NonNull
    public final ViewStubProxy stubDatabounditemsummary4x3;
    @NonNull
    public final ViewStubProxy stubDatabounditemsummaryEditorialImage;
    @NonNull
    public final ViewStubProxy stubDatabounditemsummaryMylist;
    /**
     * No cellType flag drives this stub's visibility in executeBindings; once inflated it only
     * receives the view model.
     */
    @NonNull
    public final ViewStubProxy stubDatabounditemsummaryNondatabinding;
    @NonNull
    public final ViewStubProxy stubDatabounditemsummaryPosterhero2x3;
    @NonNull
    public final ViewStubProxy stubDatabounditemsummaryPosterhero4x3;
    @NonNull
    public final ViewStubProxy stubDatabounditemsummarySubGenreCustom;
    /**
     * Besides its visibility flag, this stub alone receives the page entry as variable 34, and its
     * flag also drives setFullSpan on the container.
     */
    @NonNull
    public final ViewStubProxy stubGridHeader;
    /**
     * Shown by the cellType isGrid flag.
     */
    @NonNull
    public final ViewStubProxy stubGridItem;
    /**
     * Bits of pending work: 0x1 to 0x400 mark local fields 0 to 10 (the eleven cellType
     * observables, in onFieldChange order), 0x1000 a new page entry, 0x2000 a new view model and
     * 0x4000 a full invalidation. Each cell-type block in executeBindings tests its own bit plus
     * 0x2000 and 0x4000, so a new view model or invalidateAll reruns all of them.
     */
    private long mDirtyFlags;
    @Nullable
    private ViewModelBlockEntry mPageEntryViewModel;
    /**
     * Source of cellType, whose observables decide which stubs are visible; every inflated stub
     * also receives it as variable 33.
     */
    @Nullable
    private ViewModelBlockEntry mViewModel;
    /**
     * Sent only to the grid header stub, as variable 34.
     */
    @Nullable
    private ViewModelPageEntry mViewModelPageEntry;

    public RecyclerviewDataboundItemsummaryBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 11 is the number of observable local fields, matching cases 0 to 10 of
        // onFieldChange.
        super(bindingComponent, root, 11);
        // Replaced by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        // Asks for 12 slots: slot 0 is the root container and slots 1 to 11 are the stubs placed
        // by sViewsWithIds. For example, the 4x3 stub is mapped to 2 and read back below as
        // bindings[2].
        final Object[] bindings = mapBindings(bindingComponent, root, 12, RecyclerviewDataboundItemsummaryBinding.sIncludes, RecyclerviewDataboundItemsummaryBinding.sViewsWithIds);
        this.container = (RelativeLayout)bindings[0];
        // Clears the tag on the container once mapping has found it; setRootTag below then records
        // this binding on root.
        this.container.setTag(null);
        this.stubDatabounditemsummary16x9 = new ViewStubProxy((ViewStub)bindings[3]);
        // Links the proxy to this binding, so the binding created when the stub inflates is tied
        // to it.
        this.stubDatabounditemsummary16x9.setContainingBinding(this);
        this.stubDatabounditemsummary2x3 = new ViewStubProxy((ViewStub)bindings[5]);
        this.stubDatabounditemsummary2x3.setContainingBinding(this);
        this.stubDatabounditemsummary4x3 = new ViewStubProxy((ViewStub)bindings[2]);
        this.stubDatabounditemsummary4x3.setContainingBinding(this);
        this.stubDatabounditemsummaryEditorialImage = new ViewStubProxy((ViewStub)bindings[11]);
        this.stubDatabounditemsummaryEditorialImage.setContainingBinding(this);
        this.stubDatabounditemsummaryMylist = new ViewStubProxy((ViewStub)bindings[4]);
        this.stubDatabounditemsummaryMylist.setContainingBinding(this);
        this.stubDatabounditemsummaryNondatabinding = new ViewStubProxy((ViewStub)bindings[1]);
        this.stubDatabounditemsummaryNondatabinding.setContainingBinding(this);
        this.stubDatabounditemsummaryPosterhero2x3 = new ViewStubProxy((ViewStub)bindings[8]);
        this.stubDatabounditemsummaryPosterhero2x3.setContainingBinding(this);
        this.stubDatabounditemsummaryPosterhero4x3 = new ViewStubProxy((ViewStub)bindings[9]);
        this.stubDatabounditemsummaryPosterhero4x3.setContainingBinding(this);
        this.stubDatabounditemsummarySubGenreCustom = new ViewStubProxy((ViewStub)bindings[10]);
        this.stubDatabounditemsummarySubGenreCustom.setContainingBinding(this);
        this.stubGridHeader = new ViewStubProxy((ViewStub)bindings[6]);
        this.stubGridHeader.setContainingBinding(this);
        this.stubGridItem = new ViewStubProxy((ViewStub)bindings[7]);
        this.stubGridItem.setContainingBinding(this);
        this.setRootTag(root);
        // Called last, so the first executeBindings sees every field assigned and every block
        // dirty.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings.
        synchronized (this) {
            // Replaces any pending bits with 0x4000 alone. Every mask tested in executeBindings
            // contains 0x4000, so this one bit reruns every block.
            this.mDirtyFlags = 16384L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (23 == variableId) {
            this.setPageEntryViewModel((ViewModelBlockEntry)variable);
        }
        else if (34 == variableId) {
            this.setViewModelPageEntry((ViewModelPageEntry)variable);
        }
        else {
            if (33 != variableId) {
                return false;
            }
            this.setViewModel((ViewModelBlockEntry)variable);
        }
        return true;
    }

    /**
     * Only stores the value; unlike the other two setters it sets no dirty bit and requests no
     * rebind.
     */
    public void setPageEntryViewModel(@Nullable final ViewModelBlockEntry PageEntryViewModel) {
        this.mPageEntryViewModel = PageEntryViewModel;
    }

    /**
     * Bit 0x1000 is tested only by the 0x5000 check in executeBindings, which sends the page entry
     * to the grid header if that stub has inflated. notifyPropertyChanged(34) informs observers of
     * this binding, and the rebind is scheduled rather than run here.
     */
    public void setViewModelPageEntry(@Nullable final ViewModelPageEntry ViewModelPageEntry) {
        this.mViewModelPageEntry = ViewModelPageEntry;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
        }
        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 is part of every cell-type mask. A new view model therefore re-reads all eleven
     * observables, moves their registrations to the new cellType and sends variable 33 again to
     * each inflated stub. The 0x4000 ImageType block and the 0x5000 page-entry push do not run for
     * it.
     */
    public void setViewModel(@Nullable final ViewModelBlockEntry ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2000L;
        }
        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Nullable
    public ViewModelBlockEntry getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            // Ids outside 0 to 10 are never registered here, so they are ignored.
            default: {
                return false;
            }
            case 0: {
                return this.onChangeViewModelCellTypeIsMyList((ObservableBoolean)object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelCellTypeIsGrid((ObservableBoolean)object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelCellTypeIsSubGenre((ObservableBoolean)object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelCellTypeIsEditorialImage((ObservableBoolean)object, fieldId);
            }
            case 4: {
                return this.onChangeViewModelCellTypeIsPosterHero4x3((ObservableBoolean)object, fieldId);
            }
            case 5: {
                return this.onChangeViewModelCellTypeIs2x3((ObservableBoolean)object, fieldId);
            }
            case 6: {
                return this.onChangeViewModelCellTypeIsGridHeader((ObservableBoolean)object, fieldId);
            }
            case 7: {
                return this.onChangeViewModelCellTypeIsPosterHero2x3((ObservableBoolean)object, fieldId);
            }
            case 8: {
                return this.onChangeViewModelCellTypeIs4x3((ObservableBoolean)object, fieldId);
            }
            case 9: {
                return this.onChangeViewModelCellTypeIs16x9((ObservableBoolean)object, fieldId);
            }
            case 10: {
                return this.onChangeViewModelCellTypeRequiresFullWidth((ObservableBoolean)object, fieldId);
            }
        }
    }

    /**
     * Field id 0 is the whole-object change that an ObservableBoolean sends from set(), so any
     * other id is ignored. Bit 0x1 then selects the my-list stub block (0x6001).
     */
    private boolean onChangeViewModelCellTypeIsMyList(final ObservableBoolean ViewModelCellTypeIsMyList, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    /**
     * Bit 0x2 reruns only the 0x6002 block, which shows the grid item stub.
     */
    private boolean onChangeViewModelCellTypeIsGrid(final ObservableBoolean ViewModelCellTypeIsGrid, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    /**
     * Bit 0x4 selects the sub-genre custom stub block (0x6004).
     */
    private boolean onChangeViewModelCellTypeIsSubGenre(final ObservableBoolean ViewModelCellTypeIsSubGenre, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            return true;
        }
    }

    /**
     * Bit 0x8 selects the editorial image stub block (0x6008).
     */
    private boolean onChangeViewModelCellTypeIsEditorialImage(final ObservableBoolean ViewModelCellTypeIsEditorialImage, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
            return true;
        }
    }

    /**
     * Bit 0x10 selects the poster-hero 4x3 stub block (0x6010).
     */
    private boolean onChangeViewModelCellTypeIsPosterHero4x3(final ObservableBoolean ViewModelCellTypeIsPosterHero4x3, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
        }
    }

    /**
     * Bit 0x20 selects the 2x3 stub block (0x6020).
     */
    private boolean onChangeViewModelCellTypeIs2x3(final ObservableBoolean ViewModelCellTypeIs2x3, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
            return true;
        }
    }

    /**
     * Bit 0x40 selects the grid header block (0x6040), which sets full span on the container as
     * well as the stub's visibility.
     */
    private boolean onChangeViewModelCellTypeIsGridHeader(final ObservableBoolean ViewModelCellTypeIsGridHeader, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
            return true;
        }
    }

    /**
     * Bit 0x80 selects the poster-hero 2x3 stub block (0x6080).
     */
    private boolean onChangeViewModelCellTypeIsPosterHero2x3(final ObservableBoolean ViewModelCellTypeIsPosterHero2x3, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
            return true;
        }
    }

    /**
     * Bit 0x100 selects the 4x3 stub block (0x6100).
     */
    private boolean onChangeViewModelCellTypeIs4x3(final ObservableBoolean ViewModelCellTypeIs4x3, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
            return true;
        }
    }

    /**
     * Bit 0x200 selects the 16x9 stub block (0x6200).
     */
    private boolean onChangeViewModelCellTypeIs16x9(final ObservableBoolean ViewModelCellTypeIs16x9, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
            return true;
        }
    }

    /**
     * Bit 0x400 reruns applyFullWidth on the container; it is the one cellType flag with no stub
     * of its own.
     */
    private boolean onChangeViewModelCellTypeRequiresFullWidth(final ObservableBoolean ViewModelCellTypeRequiresFullWidth, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Snapshot and reset under the lock, so a change that arrives during the pass sets new
        // bits for the next rebind instead of being wiped.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // These defaults stand for a missing view model: a null cellType leaves each observable
        // null, each flag false, and each visibility taken from false.
        ObservableBoolean viewModelCellTypeIsMyList = null;
        ObservableBoolean viewModelCellTypeIsGrid = null;
        ObservableBoolean viewModelCellTypeIsSubGenre = null;
        ObservableBoolean viewModelCellTypeIsEditorialImage = null;
        ObservableBoolean viewModelCellTypeIsPosterHero4x3 = null;
        ObservableBoolean viewModelCellTypeIs2x3 = null;
        ObservableBoolean viewModelCellTypeIsGridHeader = null;
        ObservableBoolean viewModelCellTypeIsPosterHero2x3 = null;
        ObservableBoolean viewModelCellTypeIs4x3 = null;
        ObservableBoolean viewModelCellTypeIs16x9 = null;
        ObservableBoolean viewModelCellTypeRequiresFullWidth = null;
        boolean viewModelCellTypeIsMyListGet = false;
        boolean viewModelCellTypeIsGridGet = false;
        boolean viewModelCellTypeIsSubGenreGet = false;
        boolean viewModelCellTypeIsEditorialImageGet = false;
        boolean viewModelCellTypeIsPosterHero4x3Get = false;
        boolean viewModelCellTypeIs2x3Get = false;
        boolean viewModelCellTypeIsGridHeaderGet = false;
        boolean viewModelCellTypeIsPosterHero2x3Get = false;
        boolean viewModelCellTypeIs4x3Get = false;
        boolean viewModelCellTypeIs16x9Get = false;
        int viewModelCellTypeIsMyListVisibileFromBoolean = 0;
        int viewModelCellTypeIsGridVisibileFromBoolean = 0;
        int viewModelCellTypeIsSubGenreVisibileFromBoolean = 0;
        int viewModelCellTypeIsEditorialImageVisibileFromBoolean = 0;
        int viewModelCellTypeIsPosterHero4x3VisibileFromBoolean = 0;
        int viewModelCellTypeIs2x3VisibileFromBoolean = 0;
        int viewModelCellTypeIsGridHeaderVisibileFromBoolean = 0;
        int viewModelCellTypeIsPosterHero2x3VisibileFromBoolean = 0;
        int viewModelCellTypeIs4x3VisibileFromBoolean = 0;
        int viewModelCellTypeIs16x9VisibileFromBoolean = 0;
        boolean viewModelCellTypeRequiresFullWidthGet = false;
        // Read once, so the whole pass uses one view model and one page entry.
        final ViewModelPageEntry viewModelPageEntry = this.mViewModelPageEntry;
        final ViewModelBlockEntry viewModel = this.mViewModel;
        // 0x67FF covers the eleven observable bits plus 0x2000 and 0x4000; the page-entry bit
        // 0x1000 on its own needs no cell-type reads.
        if ((mDirtyFlags & 0x67FFL) != 0x0L) {
            ViewModelBlockEntryCellType viewModelViewModelCellType = null;
            // A null view model gives a null cellType, so every flag below resolves to false.
            if (viewModel != null) {
                viewModelViewModelCellType = viewModel.cellType;
            }
            if ((mDirtyFlags & 0x6001L) != 0x0L) {
                if (viewModelViewModelCellType != null) {
                    viewModelCellTypeIsMyList = viewModelViewModelCellType.isMyList;
                }
                // updateRegistration moves the listener for field 0 to this observable and drops
                // one registered for an earlier cellType; passing null only removes it.
                this.updateRegistration(0, viewModelCellTypeIsMyList);
                if (viewModelCellTypeIsMyList != null) {
                    viewModelCellTypeIsMyListGet = viewModelCellTypeIsMyList.get();
                }
                // Kept for the not-yet-inflated stub, whose ViewStub visibility is set from it
                // below.
                viewModelCellTypeIsMyListVisibileFromBoolean = BindingConverters.visibileFromBoolean(viewModelCellTypeIsMyListGet);
            }
            if ((mDirtyFlags & 0x6002L) != 0x0L) {
                if (viewModelViewModelCellType != null) {
                    viewModelCellTypeIsGrid = viewModelViewModelCellType.isGrid;
                }
                this.updateRegistration(1, viewModelCellTypeIsGrid);
                if (viewModelCellTypeIsGrid != null) {
                    viewModelCellTypeIsGridGet = viewModelCellTypeIsGrid.get();
                }
                viewModelCellTypeIsGridVisibileFromBoolean = BindingConverters.visibileFromBoolean(viewModelCellTypeIsGridGet);
            }
            if ((mDirtyFlags & 0x6004L) != 0x0L) {
                if (viewModelViewModelCellType != null) {
                    viewModelCellTypeIsSubGenre = viewModelViewModelCellType.isSubGenre;
                }
                this.updateRegistration(2, viewModelCellTypeIsSubGenre);
                if (viewModelCellTypeIsSubGenre != null) {
                    viewModelCellTypeIsSubGenreGet = viewModelCellTypeIsSubGenre.get();
                }
                viewModelCellTypeIsSubGenreVisibileFromBoolean = BindingConverters.visibileFromBoolean(viewModelCellTypeIsSubGenreGet);
            }
            if ((mDirtyFlags & 0x6008L) != 0x0L) {
                if (viewModelViewModelCellType != null) {
                    viewModelCellTypeIsEditorialImage = viewModelViewModelCellType.isEditorialImage;
                }
                this.updateRegistration(3, viewModelCellTypeIsEditorialImage);
                if (viewModelCellTypeIsEditorialImage != null) {
                    viewModelCellTypeIsEditorialImageGet = viewModelCellTypeIsEditorialImage.get();
                }
                viewModelCellTypeIsEditorialImageVisibileFromBoolean = BindingConverters.visibileFromBoolean(viewModelCellTypeIsEditorialImageGet);
            }
            if ((mDirtyFlags & 0x6010L) != 0x0L) {
                if (viewModelViewModelCellType != null) {
                    viewModelCellTypeIsPosterHero4x3 = viewModelViewModelCellType.isPosterHero4x3;
                }
                this.updateRegistration(4, viewModelCellTypeIsPosterHero4x3);
                if (viewModelCellTypeIsPosterHero4x3 != null) {
                    viewModelCellTypeIsPosterHero4x3Get = viewModelCellTypeIsPosterHero4x3.get();
                }
                viewModelCellTypeIsPosterHero4x3VisibileFromBoolean = BindingConverters.visibileFromBoolean(viewModelCellTypeIsPosterHero4x3Get);
            }
            if ((mDirtyFlags & 0x6020L) != 0x0L) {
                if (viewModelViewModelCellType != null) {
                    viewModelCellTypeIs2x3 = viewModelViewModelCellType.is2x3;
                }
                this.updateRegistration(5, viewModelCellTypeIs2x3);
                if (viewModelCellTypeIs2x3 != null) {
                    viewModelCellTypeIs2x3Get = viewModelCellTypeIs2x3.get();
                }
                viewModelCellTypeIs2x3VisibileFromBoolean = BindingConverters.visibileFromBoolean(viewModelCellTypeIs2x3Get);
            }
            if ((mDirtyFlags & 0x6040L) != 0x0L) {
                if (viewModelViewModelCellType != null) {
                    viewModelCellTypeIsGridHeader = viewModelViewModelCellType.isGridHeader;
                }
                this.updateRegistration(6, viewModelCellTypeIsGridHeader);
                if (viewModelCellTypeIsGridHeader != null) {
                    viewModelCellTypeIsGridHeaderGet = viewModelCellTypeIsGridHeader.get();
                }
                viewModelCellTypeIsGridHeaderVisibileFromBoolean = BindingConverters.visibileFromBoolean(viewModelCellTypeIsGridHeaderGet);
            }
            if ((mDirtyFlags & 0x6080L) != 0x0L) {
                if (viewModelViewModelCellType != null) {
                    viewModelCellTypeIsPosterHero2x3 = viewModelViewModelCellType.isPosterHero2x3;
                }
                this.updateRegistration(7, viewModelCellTypeIsPosterHero2x3);
                if (viewModelCellTypeIsPosterHero2x3 != null) {
                    viewModelCellTypeIsPosterHero2x3Get = viewModelCellTypeIsPosterHero2x3.get();
                }
                viewModelCellTypeIsPosterHero2x3VisibileFromBoolean = BindingConverters.visibileFromBoolean(viewModelCellTypeIsPosterHero2x3Get);
            }
            if ((mDirtyFlags & 0x6100L) != 0x0L) {
                if (viewModelViewModelCellType != null) {
                    viewModelCellTypeIs4x3 = viewModelViewModelCellType.is4x3;
                }
                this.updateRegistration(8, viewModelCellTypeIs4x3);
                if (viewModelCellTypeIs4x3 != null) {
                    viewModelCellTypeIs4x3Get = viewModelCellTypeIs4x3.get();
                }
                viewModelCellTypeIs4x3VisibileFromBoolean = BindingConverters.visibileFromBoolean(viewModelCellTypeIs4x3Get);
            }
            if ((mDirtyFlags & 0x6200L) != 0x0L) {
                if (viewModelViewModelCellType != null) {
                    viewModelCellTypeIs16x9 = viewModelViewModelCellType.is16x9;
                }
                this.updateRegistration(9, viewModelCellTypeIs16x9);
                if (viewModelCellTypeIs16x9 != null) {
                    viewModelCellTypeIs16x9Get = viewModelCellTypeIs16x9.get();
                }
                viewModelCellTypeIs16x9VisibileFromBoolean = BindingConverters.visibileFromBoolean(viewModelCellTypeIs16x9Get);
            }
            if ((mDirtyFlags & 0x6400L) != 0x0L) {
                if (viewModelViewModelCellType != null) {
                    // requiresFullWidth() is a method call rather than a field. Its result is
                    // registered as field 10, and only its boolean is kept, for applyFullWidth,
                    // with no visibility conversion.
                    viewModelCellTypeRequiresFullWidth = viewModelViewModelCellType.requiresFullWidth();
                }
                this.updateRegistration(10, viewModelCellTypeRequiresFullWidth);
                if (viewModelCellTypeRequiresFullWidth != null) {
                    viewModelCellTypeRequiresFullWidthGet = viewModelCellTypeRequiresFullWidth.get();
                }
            }
        }
        if ((mDirtyFlags & 0x6400L) != 0x0L) {
            // Applied to the root container, so the whole item follows the full-width flag.
            ViewBindingAdapter.applyFullWidth((View)this.container, viewModelCellTypeRequiresFullWidthGet);
        }
        if ((mDirtyFlags & 0x6040L) != 0x0L) {
            // A grid header item also gets the flag passed to setFullSpan on the container, not
            // just to its own stub.
            AxisRecyclerViewBindingAdapter.setFullSpan((View)this.container, viewModelCellTypeIsGridHeaderGet);
            // Two separate isInflated checks, not if/else: setting a ViewStub visible inflates it.
            // After the first branch the stub may therefore have inflated, and the second branch
            // then passes the flag as variable 29 to the new binding in the same pass.
            if (!this.stubGridHeader.isInflated()) {
                this.stubGridHeader.getViewStub().setVisibility(viewModelCellTypeIsGridHeaderVisibileFromBoolean);
            }
            if (this.stubGridHeader.isInflated()) {
                this.stubGridHeader.getBinding().setVariable(29, viewModelCellTypeIsGridHeaderGet);
            }
        }
        if ((mDirtyFlags & 0x6200L) != 0x0L) {
            if (!this.stubDatabounditemsummary16x9.isInflated()) {
                this.stubDatabounditemsummary16x9.getViewStub().setVisibility(viewModelCellTypeIs16x9VisibileFromBoolean);
            }
            if (this.stubDatabounditemsummary16x9.isInflated()) {
                this.stubDatabounditemsummary16x9.getBinding().setVariable(29, viewModelCellTypeIs16x9Get);
            }
        }
        // Runs only on a full invalidation. Each inflated image stub receives a fixed ImageType as
        // variable 8: wallpaper for 16x9, my-list and grid header, poster for the 2x3 layouts and
        // grid items, and block for the 4x3 layouts. The editorial image, non-databinding and
        // sub-genre stubs receive none.
        if ((mDirtyFlags & 0x4000L) != 0x0L) {
            if (this.stubDatabounditemsummary16x9.isInflated()) {
                this.stubDatabounditemsummary16x9.getBinding().setVariable(8, ImageType.wallpaper);
            }
            if (this.stubDatabounditemsummary2x3.isInflated()) {
                this.stubDatabounditemsummary2x3.getBinding().setVariable(8, ImageType.poster);
            }
            if (this.stubDatabounditemsummary4x3.isInflated()) {
                this.stubDatabounditemsummary4x3.getBinding().setVariable(8, ImageType.block);
            }
            if (this.stubDatabounditemsummaryMylist.isInflated()) {
                this.stubDatabounditemsummaryMylist.getBinding().setVariable(8, ImageType.wallpaper);
            }
            if (this.stubDatabounditemsummaryPosterhero2x3.isInflated()) {
                this.stubDatabounditemsummaryPosterhero2x3.getBinding().setVariable(8, ImageType.poster);
            }
            if (this.stubDatabounditemsummaryPosterhero4x3.isInflated()) {
                this.stubDatabounditemsummaryPosterhero4x3.getBinding().setVariable(8, ImageType.block);
            }
            if (this.stubGridHeader.isInflated()) {
                this.stubGridHeader.getBinding().setVariable(8, ImageType.wallpaper);
            }
            if (this.stubGridItem.isInflated()) {
                this.stubGridItem.getBinding().setVariable(8, ImageType.poster);
            }
        }
        // On a new view model or a full invalidation, every inflated stub, including the
        // non-databinding one, receives viewModel as variable 33. A stub that has not inflated
        // gets it only in a later pass with these bits set.
        if ((mDirtyFlags & 0x6000L) != 0x0L) {
            if (this.stubDatabounditemsummary16x9.isInflated()) {
                this.stubDatabounditemsummary16x9.getBinding().setVariable(33, viewModel);
            }
            if (this.stubDatabounditemsummary2x3.isInflated()) {
                this.stubDatabounditemsummary2x3.getBinding().setVariable(33, viewModel);
            }
            if (this.stubDatabounditemsummary4x3.isInflated()) {
                this.stubDatabounditemsummary4x3.getBinding().setVariable(33, viewModel);
            }
            if (this.stubDatabounditemsummaryEditorialImage.isInflated()) {
                this.stubDatabounditemsummaryEditorialImage.getBinding().setVariable(33, viewModel);
            }
            if (this.stubDatabounditemsummaryMylist.isInflated()) {
                this.stubDatabounditemsummaryMylist.getBinding().setVariable(33, viewModel);
            }
            if (this.stubDatabounditemsummaryNondatabinding.isInflated()) {
                this.stubDatabounditemsummaryNondatabinding.getBinding().setVariable(33, viewModel);
            }
            if (this.stubDatabounditemsummaryPosterhero2x3.isInflated()) {
                this.stubDatabounditemsummaryPosterhero2x3.getBinding().setVariable(33, viewModel);
            }
            if (this.stubDatabounditemsummaryPosterhero4x3.isInflated()) {
                this.stubDatabounditemsummaryPosterhero4x3.getBinding().setVariable(33, viewModel);
            }
            if (this.stubDatabounditemsummarySubGenreCustom.isInflated()) {
                this.stubDatabounditemsummarySubGenreCustom.getBinding().setVariable(33, viewModel);
            }
            if (this.stubGridHeader.isInflated()) {
                this.stubGridHeader.getBinding().setVariable(33, viewModel);
            }
            if (this.stubGridItem.isInflated()) {
                this.stubGridItem.getBinding().setVariable(33, viewModel);
            }
        }
        // Same two-step pattern as the grid header: set the stub's visibility first, then, if it
        // has inflated, pass the 2x3 flag as variable 29.
        if ((mDirtyFlags & 0x6020L) != 0x0L) {
            if (!this.stubDatabounditemsummary2x3.isInflated()) {
                this.stubDatabounditemsummary2x3.getViewStub().setVisibility(viewModelCellTypeIs2x3VisibileFromBoolean);
            }
            if (this.stubDatabounditemsummary2x3.isInflated()) {
                this.stubDatabounditemsummary2x3.getBinding().setVariable(29, viewModelCellTypeIs2x3Get);
            }
        }
        // The 4x3 stub follows cellType is4x3 in the same way.
        if ((mDirtyFlags & 0x6100L) != 0x0L) {
            if (!this.stubDatabounditemsummary4x3.isInflated()) {
                this.stubDatabounditemsummary4x3.getViewStub().setVisibility(viewModelCellTypeIs4x3VisibileFromBoolean);
            }
            if (this.stubDatabounditemsummary4x3.isInflated()) {
                this.stubDatabounditemsummary4x3.getBinding().setVariable(29, viewModelCellTypeIs4x3Get);
            }
        }
        // The editorial image stub follows cellType isEditorialImage.
        if ((mDirtyFlags & 0x6008L) != 0x0L) {
            if (!this.stubDatabounditemsummaryEditorialImage.isInflated()) {
                this.stubDatabounditemsummaryEditorialImage.getViewStub().setVisibility(viewModelCellTypeIsEditorialImageVisibileFromBoolean);
            }
            if (this.stubDatabounditemsummaryEditorialImage.isInflated()) {
                this.stubDatabounditemsummaryEditorialImage.getBinding().setVariable(29, viewModelCellTypeIsEditorialImageGet);
            }
        }
        // The my-list stub follows cellType isMyList.
        if ((mDirtyFlags & 0x6001L) != 0x0L) {
            if (!this.stubDatabounditemsummaryMylist.isInflated()) {
                this.stubDatabounditemsummaryMylist.getViewStub().setVisibility(viewModelCellTypeIsMyListVisibileFromBoolean);
            }
            if (this.stubDatabounditemsummaryMylist.isInflated()) {
                this.stubDatabounditemsummaryMylist.getBinding().setVariable(29, viewModelCellTypeIsMyListGet);
            }
        }
        // The poster-hero 2x3 stub follows cellType isPosterHero2x3.
        if ((mDirtyFlags & 0x6080L) != 0x0L) {
            if (!this.stubDatabounditemsummaryPosterhero2x3.isInflated()) {
                this.stubDatabounditemsummaryPosterhero2x3.getViewStub().setVisibility(viewModelCellTypeIsPosterHero2x3VisibileFromBoolean);
            }
            if (this.stubDatabounditemsummaryPosterhero2x3.isInflated()) {
                this.stubDatabounditemsummaryPosterhero2x3.getBinding().setVariable(29, viewModelCellTypeIsPosterHero2x3Get);
            }
        }
        // The poster-hero 4x3 stub follows cellType isPosterHero4x3.
        if ((mDirtyFlags & 0x6010L) != 0x0L) {
            if (!this.stubDatabounditemsummaryPosterhero4x3.isInflated()) {
                this.stubDatabounditemsummaryPosterhero4x3.getViewStub().setVisibility(viewModelCellTypeIsPosterHero4x3VisibileFromBoolean);
            }
            if (this.stubDatabounditemsummaryPosterhero4x3.isInflated()) {
                this.stubDatabounditemsummaryPosterhero4x3.getBinding().setVariable(29, viewModelCellTypeIsPosterHero4x3Get);
            }
        }
        // The sub-genre custom stub follows cellType isSubGenre.
        if ((mDirtyFlags & 0x6004L) != 0x0L) {
            if (!this.stubDatabounditemsummarySubGenreCustom.isInflated()) {
                this.stubDatabounditemsummarySubGenreCustom.getViewStub().setVisibility(viewModelCellTypeIsSubGenreVisibileFromBoolean);
            }
            if (this.stubDatabounditemsummarySubGenreCustom.isInflated()) {
                this.stubDatabounditemsummarySubGenreCustom.getBinding().setVariable(29, viewModelCellTypeIsSubGenreGet);
            }
        }
        // Only the grid header receives the page entry. If that stub has not inflated, nothing is
        // sent until a later pass with 0x1000 or 0x4000 set.
        if ((mDirtyFlags & 0x5000L) != 0x0L && this.stubGridHeader.isInflated()) {
            this.stubGridHeader.getBinding().setVariable(34, viewModelPageEntry);
        }
        // The grid item stub follows cellType isGrid, using the same visibility-then-variable
        // steps.
        if ((mDirtyFlags & 0x6002L) != 0x0L) {
            if (!this.stubGridItem.isInflated()) {
                this.stubGridItem.getViewStub().setVisibility(viewModelCellTypeIsGridVisibileFromBoolean);
            }
            if (this.stubGridItem.isInflated()) {
                this.stubGridItem.getBinding().setVariable(29, viewModelCellTypeIsGridGet);
            }
        }
        // Runs the pending bindings of every inflated stub now, whether or not this pass changed
        // its variables, so nested views are current before the pass returns. A stub that has not
        // inflated has a null binding and is skipped.
        if (this.stubDatabounditemsummary16x9.getBinding() != null) {
            this.executeBindingsOn(this.stubDatabounditemsummary16x9.getBinding());
        }
        if (this.stubDatabounditemsummary2x3.getBinding() != null) {
            this.executeBindingsOn(this.stubDatabounditemsummary2x3.getBinding());
        }
        if (this.stubDatabounditemsummary4x3.getBinding() != null) {
            this.executeBindingsOn(this.stubDatabounditemsummary4x3.getBinding());
        }
        if (this.stubDatabounditemsummaryEditorialImage.getBinding() != null) {
            this.executeBindingsOn(this.stubDatabounditemsummaryEditorialImage.getBinding());
        }
        if (this.stubDatabounditemsummaryMylist.getBinding() != null) {
            this.executeBindingsOn(this.stubDatabounditemsummaryMylist.getBinding());
        }
        if (this.stubDatabounditemsummaryNondatabinding.getBinding() != null) {
            this.executeBindingsOn(this.stubDatabounditemsummaryNondatabinding.getBinding());
        }
        if (this.stubDatabounditemsummaryPosterhero2x3.getBinding() != null) {
            this.executeBindingsOn(this.stubDatabounditemsummaryPosterhero2x3.getBinding());
        }
        if (this.stubDatabounditemsummaryPosterhero4x3.getBinding() != null) {
            this.executeBindingsOn(this.stubDatabounditemsummaryPosterhero4x3.getBinding());
        }
        if (this.stubDatabounditemsummarySubGenreCustom.getBinding() != null) {
            this.executeBindingsOn(this.stubDatabounditemsummarySubGenreCustom.getBinding());
        }
        if (this.stubGridHeader.getBinding() != null) {
            this.executeBindingsOn(this.stubGridHeader.getBinding());
        }
        if (this.stubGridItem.getBinding() != null) {
            this.executeBindingsOn(this.stubGridItem.getBinding());
        }
    }

    static {
        // Slot numbers here must match the bindings[] indexes read in the constructor; slot 0
        // stays reserved for the root container.
        sViewsWithIds = new SparseIntArray();
        RecyclerviewDataboundItemsummaryBinding.sViewsWithIds.put(R.id.stub_databounditemsummary_nondatabinding, 1);
        RecyclerviewDataboundItemsummaryBinding.sViewsWithIds.put(R.id.stub_databounditemsummary_4x3, 2);
        RecyclerviewDataboundItemsummaryBinding.sViewsWithIds.put(R.id.stub_databounditemsummary_16x9, 3);
        RecyclerviewDataboundItemsummaryBinding.sViewsWithIds.put(R.id.stub_databounditemsummary_mylist, 4);
        RecyclerviewDataboundItemsummaryBinding.sViewsWithIds.put(R.id.stub_databounditemsummary_2x3, 5);
        RecyclerviewDataboundItemsummaryBinding.sViewsWithIds.put(R.id.stub_grid_header, 6);
        RecyclerviewDataboundItemsummaryBinding.sViewsWithIds.put(R.id.stub_grid_item, 7);
        RecyclerviewDataboundItemsummaryBinding.sViewsWithIds.put(R.id.stub_databounditemsummary_posterhero_2x3, 8);
        RecyclerviewDataboundItemsummaryBinding.sViewsWithIds.put(R.id.stub_databounditemsummary_posterhero_4x3, 9);
        RecyclerviewDataboundItemsummaryBinding.sViewsWithIds.put(R.id.stub_databounditemsummary_sub_genre_custom, 10);
        RecyclerviewDataboundItemsummaryBinding.sViewsWithIds.put(R.id.stub_databounditemsummary_editorial_image, 11);
    }
}
