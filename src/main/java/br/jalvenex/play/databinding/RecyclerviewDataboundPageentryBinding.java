/*
 * Binds a page-entry row to a ViewModelPageEntry. The row has a header with an upper-cased title,
 * an optional " >" arrow text and a template-name text. It also has three ViewStubs: one for a
 * horizontal list, one for a grid and one for a pager, and the entry type decides which of them
 * are shown. Setters and observable-field callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, reads only the
 * view-model values those bits depend on, re-registers the observables it read, and writes only
 * the views they affect. Inflated stubs get their values through nested bindings, which run in the
 * same pass, and header clicks go back to the view model.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.ui.common.BindingConverters;
import axis.recyclerview.AxisLayoutManager;

import br.com.quarerio.android.R;
import br.jalvenex.play.ui.recyclerview.adapter.JalvenexPageEntryDataBoundAdapter;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntryMetaData;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntryType;

/**
 * Implements OnClickListener.Listener so that mCallback46 can hand the header's clicks to
 * _internalCallbackOnClick on this object.
 */
public class RecyclerviewDataboundPageentryBinding extends ViewDataBinding  implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three stub view ids to slots 5, 6 and 7 of the array that mapBindings returns; the
     * other views fill slots 0 to 4 and need no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stub_databoundpageentry_viewpager, 5);
        sViewsWithIds.put(R.id.stub_databoundpageentry_recyclerview, 6);
        sViewsWithIds.put(R.id.stub_databoundpageentry_recyclerviewgrid, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout header;
    /**
     * Receives the arrow text chosen from metas.showArrow: " >" when true, "" otherwise.
     */
    @NonNull
    private final FontStyleableTextView mboundView3;
    /**
     * Receives metas.templateName; the initial bind also sets its visibility from the converter
     * given false.
     */
    @NonNull
    private final TextView mboundView4;
    /**
     * Before inflation only the stub's visibility is driven; after inflation the values go to the
     * nested binding the proxy holds, and the same applies to the grid and pager stubs.
     */
    @NonNull
    public final ViewStubProxy stubDataboundpageentryRecyclerview;
    @NonNull
    public final ViewStubProxy stubDataboundpageentryRecyclerviewgrid;
    @NonNull
    public final ViewStubProxy stubDataboundpageentryViewpager;
    @NonNull
    public final FontStyleableTextView title;
    // variables
    @Nullable
    private ViewModelPageEntry mViewModel;
    @Nullable
    private JalvenexPageEntryDataBoundAdapter mNestedAdapter;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback46;
    // dirty flag bits: 0x1..0x100 observed fields, 0x400 viewModel, 0x800 initial bind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 9 given to the superclass is the number of observable slots, matching local ids 0 to 8
     * in onFieldChange. mapBindings collects the 8 views into an array indexed by slot, which the
     * casts below rely on. The final invalidateAll schedules the first full bind, so the views are
     * filled without any setter being called.
     */
    public RecyclerviewDataboundPageentryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 9);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.header = (RelativeLayout) bindings[1];
        this.header.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (FontStyleableTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Each ViewStub is wrapped in a ViewStubProxy linked to this binding, so that the nested
        // binding created on inflation can be reached through getBinding(), which is null until
        // then.
        this.stubDataboundpageentryRecyclerview = new ViewStubProxy((ViewStub) bindings[6]);
        this.stubDataboundpageentryRecyclerview.setContainingBinding(this);
        this.stubDataboundpageentryRecyclerviewgrid = new ViewStubProxy((ViewStub) bindings[7]);
        this.stubDataboundpageentryRecyclerviewgrid.setContainingBinding(this);
        this.stubDataboundpageentryViewpager = new ViewStubProxy((ViewStub) bindings[5]);
        this.stubDataboundpageentryViewpager.setContainingBinding(this);
        this.title = (FontStyleableTextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback46 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending field bits are replaced by 0x800. That bit
                // is in every mask executeBindings tests, so the next pass re-reads and rewrites
                // everything; the title is re-read only if hasTitle is true.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks only this binding's own bits; pending work in the nested stub bindings is not
        // counted.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only ids 20 and 33; any other id returns false and leaves all state unchanged, so
     * callers can tell the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (20 == variableId) {
                setNestedAdapter((JalvenexPageEntryDataBoundAdapter) variable);
            }
            else if (33 == variableId) {
                setViewModel((ViewModelPageEntry) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested.
     */
    public void setNestedAdapter(@Nullable JalvenexPageEntryDataBoundAdapter NestedAdapter) {
        this.mNestedAdapter = NestedAdapter;
    }
    /**
     * Setting 0x400 makes the next executeBindings re-read every value from the new model and call
     * updateRegistration for each observable it reaches, which moves listeners from the old
     * model's observables to the new ones. notifyPropertyChanged(33) then tells listeners on this
     * binding that the variable changed.
     */
    public void setViewModel(@Nullable ViewModelPageEntry ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered observable fires. localFieldId is the slot number
     * passed to updateRegistration in executeBindings, so each case here must match that slot.
     * Returning true makes the base class request a rebind, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMetasHasTitle((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEntryTypeIsRecyclerViewPageEntry((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelEntryTypeIsGridPageEntry((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelEntryTypeIsViewPagerPageEntry((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelMetasShowArrow((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelMetasTitle((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelLayoutHeight((ObservableFloat) object, fieldId);
            case 7 :
                return onChangeViewModelMetasOpenPageFromHeader((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelMetasTemplateName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change that ObservableBoolean, ObservableFloat and
     * ObservableField send from set(); other ids are ignored. The handlers set one bit each: 0x1
     * hasTitle, 0x2 list, 0x4 grid, 0x8 pager, 0x10 showArrow, 0x20 title, 0x40 layoutHeight, 0x80
     * openPageFromHeader, 0x100 templateName.
     */
    private boolean onChangeViewModelMetasHasTitle(ObservableBoolean ViewModelMetasHasTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntryTypeIsRecyclerViewPageEntry(ObservableBoolean ViewModelEntryTypeIsRecyclerViewPageEntry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntryTypeIsGridPageEntry(ObservableBoolean ViewModelEntryTypeIsGridPageEntry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntryTypeIsViewPagerPageEntry(ObservableBoolean ViewModelEntryTypeIsViewPagerPageEntry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMetasShowArrow(ObservableBoolean ViewModelMetasShowArrow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The title bit 0x20 is part of mask 0xc21 in executeBindings, because the shown title text
     * depends on both hasTitle and the title.
     */
    private boolean onChangeViewModelMetasTitle(ObservableField<String> ViewModelMetasTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * The layout height drives the root LinearLayout's height, written under mask 0xc40.
     */
    private boolean onChangeViewModelLayoutHeight(ObservableFloat ViewModelLayoutHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMetasOpenPageFromHeader(ObservableBoolean ViewModelMetasOpenPageFromHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMetasTemplateName(ObservableField<String> ViewModelMetasTemplateName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it reads values into locals, each guarded by a mask of the bits it
     * depends on, then writes each view under the same mask. Every mask includes 0xc00, so a new
     * view model or a full invalidate reaches every block. Locals start at null, false, 0f or 0,
     * and those defaults are what the views receive when the model or an object in between is
     * null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Navigator viewModelNavigator = null;
        ObservableFloat viewModelLayoutHeight = null;
        float viewModelLayoutHeightGet = 0f;
        ViewModelPageEntryType viewModelEntryType = null;
        ObservableBoolean viewModelEntryTypeIsRecyclerViewPageEntry = null;
        boolean viewModelEntryTypeIsRecyclerViewPageEntryGet = false;
        int viewModelEntryTypeIsRecyclerViewPageEntryVisibility = 0;
        ObservableBoolean viewModelEntryTypeIsGridPageEntry = null;
        boolean viewModelEntryTypeIsGridPageEntryGet = false;
        int viewModelEntryTypeIsGridPageEntryVisibility = 0;
        ObservableBoolean viewModelEntryTypeIsViewPagerPageEntry = null;
        boolean viewModelEntryTypeIsViewPagerPageEntryGet = false;
        int viewModelEntryTypeIsViewPagerPageEntryVisibility = 0;
        ViewModelPageEntryMetaData viewModelMetas = null;
        ObservableBoolean viewModelMetasHasTitle = null;
        boolean viewModelMetasHasTitleGet = false;
        int viewModelMetasHasTitleVisibility = 0;
        ObservableBoolean viewModelMetasShowArrow = null;
        boolean viewModelMetasShowArrowGet = false;
        String viewModelMetasShowArrowText = null;
        ObservableBoolean viewModelMetasOpenPageFromHeader = null;
        boolean viewModelMetasOpenPageFromHeaderGet = false;
        ObservableField<String> viewModelMetasTemplateName = null;
        String viewModelMetasTemplateNameGet = null;
        ObservableField<String> viewModelMetasTitle = null;
        String viewModelMetasTitleGet = null;
        String viewModelMetasTitleJavaLangStringToUpperCase = null;
        String viewModelMetasHasTitleText = null;

        // Snapshot and clear under the lock: a field change that arrives while views are being
        // written sets fresh bits in mDirtyFlags for the next pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewModelPageEntry viewModel = mViewModel;

        // 0xdff covers bits 0x1 to 0x100 plus 0x400 and 0x800. If none of these is set, the read
        // phase is skipped, and since every write mask also needs one of them, no view is touched.
        if (((dirtyFlags & 0xdffL) != 0)) {

            // The navigator is only needed for the pager's nested binding, so it is read just when
            // the model itself changes or on a full bind.
            if (((dirtyFlags & 0xc00L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.navigator
                        viewModelNavigator = viewModel.getNavigator();
                    }
            }
            // For example, a layoutHeight change sets only 0x40; 0x40 & 0xc40 is nonzero, so this
            // read and the root height write run, while every other block is skipped.
            if (((dirtyFlags & 0xc40L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.layoutHeight
                        viewModelLayoutHeight = viewModel.layoutHeight;
                    }
                    // updateRegistration replaces whatever slot 6 was observing, so a newly
                    // assigned layoutHeight object is watched from now on; a null here leaves the
                    // slot with nothing to watch.
                    updateRegistration(6, viewModelLayoutHeight);

                    if (viewModelLayoutHeight != null) {
                        // read viewModel.layoutHeight.get()
                        viewModelLayoutHeightGet = viewModelLayoutHeight.get();
                    }
            }
            // 0xc0e is 0x2, 0x4 and 0x8 plus 0xc00: entryType is read if any of the three type
            // flags changed, and each sub-block then checks its own bit.
            if (((dirtyFlags & 0xc0eL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.entryType
                        viewModelEntryType = viewModel.entryType;
                    }

                // Only the list flag's observable is re-registered and re-read here, so a grid or
                // pager change does not touch the list stub.
                if (((dirtyFlags & 0xc02L) != 0)) {

                        if (viewModelEntryType != null) {
                            // read viewModel.entryType.isRecyclerViewPageEntry
                            viewModelEntryTypeIsRecyclerViewPageEntry = viewModelEntryType.isRecyclerViewPageEntry;
                        }
                        updateRegistration(1, viewModelEntryTypeIsRecyclerViewPageEntry);

                        if (viewModelEntryTypeIsRecyclerViewPageEntry != null) {
                            // read viewModel.entryType.isRecyclerViewPageEntry.get()
                            viewModelEntryTypeIsRecyclerViewPageEntryGet = viewModelEntryTypeIsRecyclerViewPageEntry.get();
                        }
                    // read BindingConverters.visibileFromBoolean(viewModel.entryType.isRecyclerViewPageEntry.get())
                    viewModelEntryTypeIsRecyclerViewPageEntryVisibility = BindingConverters.visibileFromBoolean(viewModelEntryTypeIsRecyclerViewPageEntryGet);
                }
                if (((dirtyFlags & 0xc04L) != 0)) {

                        if (viewModelEntryType != null) {
                            // read viewModel.entryType.isGridPageEntry
                            viewModelEntryTypeIsGridPageEntry = viewModelEntryType.isGridPageEntry;
                        }
                        updateRegistration(2, viewModelEntryTypeIsGridPageEntry);

                        if (viewModelEntryTypeIsGridPageEntry != null) {
                            // read viewModel.entryType.isGridPageEntry.get()
                            viewModelEntryTypeIsGridPageEntryGet = viewModelEntryTypeIsGridPageEntry.get();
                        }
                    // read BindingConverters.visibileFromBoolean(viewModel.entryType.isGridPageEntry.get())
                    viewModelEntryTypeIsGridPageEntryVisibility = BindingConverters.visibileFromBoolean(viewModelEntryTypeIsGridPageEntryGet);
                }
                if (((dirtyFlags & 0xc08L) != 0)) {

                        if (viewModelEntryType != null) {
                            // read viewModel.entryType.isViewPagerPageEntry
                            viewModelEntryTypeIsViewPagerPageEntry = viewModelEntryType.isViewPagerPageEntry;
                        }
                        updateRegistration(3, viewModelEntryTypeIsViewPagerPageEntry);

                        if (viewModelEntryTypeIsViewPagerPageEntry != null) {
                            // read viewModel.entryType.isViewPagerPageEntry.get()
                            viewModelEntryTypeIsViewPagerPageEntryGet = viewModelEntryTypeIsViewPagerPageEntry.get();
                        }
                    // read BindingConverters.visibileFromBoolean(viewModel.entryType.isViewPagerPageEntry.get())
                    viewModelEntryTypeIsViewPagerPageEntryVisibility = BindingConverters.visibileFromBoolean(viewModelEntryTypeIsViewPagerPageEntryGet);
                }
            }
            // 0xdb1 gathers every bit that needs metas: hasTitle 0x1, showArrow 0x10, title 0x20,
            // openPageFromHeader 0x80 and templateName 0x100, plus 0xc00.
            if (((dirtyFlags & 0xdb1L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.metas
                        viewModelMetas = viewModel.metas;
                    }

                // Runs on a title change too (0x20 is in 0xc21), because the composed title text
                // below needs the current hasTitle value.
                if (((dirtyFlags & 0xc21L) != 0)) {

                        if (viewModelMetas != null) {
                            // read viewModel.metas.hasTitle
                            viewModelMetasHasTitle = viewModelMetas.hasTitle;
                        }
                        updateRegistration(0, viewModelMetasHasTitle);

                        if (viewModelMetasHasTitle != null) {
                            // read viewModel.metas.hasTitle.get()
                            viewModelMetasHasTitleGet = viewModelMetasHasTitle.get();
                        }

                    // Records the branch in the local copy only: 0x8000 when hasTitle is true,
                    // 0x4000 otherwise, and the title block further down runs only on 0x8000. For
                    // example, hasTitle true and title "news" lead to "NEWS"; hasTitle false skips
                    // the title and leads to "".
                    if((dirtyFlags & 0xc21L) != 0) {
                        if(viewModelMetasHasTitleGet) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    // Uses 0xc01, not 0xc21, so a change to the title alone leaves the header's
                    // visibility as it was.
                    if ((dirtyFlags & 0xc01L) != 0) {
                        // read BindingConverters.visibileFromBoolean(viewModel.metas.hasTitle.get())
                        viewModelMetasHasTitleVisibility = BindingConverters.visibileFromBoolean(viewModelMetasHasTitleGet);
                    }
                }
                if (((dirtyFlags & 0xc10L) != 0)) {

                        if (viewModelMetas != null) {
                            // read viewModel.metas.showArrow
                            viewModelMetasShowArrow = viewModelMetas.showArrow;
                        }
                        updateRegistration(4, viewModelMetasShowArrow);

                        if (viewModelMetasShowArrow != null) {
                            // read viewModel.metas.showArrow.get()
                            viewModelMetasShowArrowGet = viewModelMetasShowArrow.get();
                        }

                    // Sets 0x2000 for true and 0x1000 for false in the local copy; the arrow text
                    // itself is chosen right after from the same value.
                    if((dirtyFlags & 0xc10L) != 0) {
                        if(viewModelMetasShowArrowGet) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    // read viewModel.metas.showArrow.get() ? " >" : ""
                    viewModelMetasShowArrowText = ((viewModelMetasShowArrowGet) ? (" >") : (""));
                }
                // When metas or the observable is null the value stays false, and the click
                // adapter receives that as the clickable flag.
                if (((dirtyFlags & 0xc80L) != 0)) {

                        if (viewModelMetas != null) {
                            // read viewModel.metas.openPageFromHeader
                            viewModelMetasOpenPageFromHeader = viewModelMetas.openPageFromHeader;
                        }
                        updateRegistration(7, viewModelMetasOpenPageFromHeader);

                        if (viewModelMetasOpenPageFromHeader != null) {
                            // read viewModel.metas.openPageFromHeader.get()
                            viewModelMetasOpenPageFromHeaderGet = viewModelMetasOpenPageFromHeader.get();
                        }
                }
                // A null template name stays null and is passed to setText that way.
                if (((dirtyFlags & 0xd00L) != 0)) {

                        if (viewModelMetas != null) {
                            // read viewModel.metas.templateName
                            viewModelMetasTemplateName = viewModelMetas.templateName;
                        }
                        updateRegistration(8, viewModelMetasTemplateName);

                        if (viewModelMetasTemplateName != null) {
                            // read viewModel.metas.templateName.get()
                            viewModelMetasTemplateNameGet = viewModelMetasTemplateName.get();
                        }
                }
            }
        }
        // The title is read and observed only while hasTitle is true; with hasTitle false, slot 5
        // is not updated in this pass.
        if (((dirtyFlags & 0x8000L) != 0)) {

                if (viewModelMetas != null) {
                    // read viewModel.metas.title
                    viewModelMetasTitle = viewModelMetas.title;
                }
                updateRegistration(5, viewModelMetasTitle);

                if (viewModelMetasTitle != null) {
                    // read viewModel.metas.title.get()
                    viewModelMetasTitleGet = viewModelMetasTitle.get();
                }

                // toUpperCase() uses the default locale, so the text can vary with the device
                // language. A null title leaves this null, so the title view gets null rather than
                // "" when hasTitle is true.
                if (viewModelMetasTitleGet != null) {
                    // read viewModel.metas.title.get().toUpperCase()
                    viewModelMetasTitleJavaLangStringToUpperCase = viewModelMetasTitleGet.toUpperCase();
                }
        }
        // Rebuilt on 0xc21 so the text follows a change to either hasTitle or the title; with
        // hasTitle false it is "" and no title is read.
        if (((dirtyFlags & 0xc21L) != 0)) {

                // read viewModel.metas.hasTitle.get() ? viewModel.metas.title.get().toUpperCase() : ""
                viewModelMetasHasTitleText = ((viewModelMetasHasTitleGet) ? (viewModelMetasTitleJavaLangStringToUpperCase) : (""));
        }
        // The header's visibility follows hasTitle through the converter, independently of the
        // title text.
        if ((dirtyFlags & 0xc01L) != 0) {

            this.header.setVisibility(viewModelMetasHasTitleVisibility);
        }
        // setOnClick always installs mCallback46 on the header and sets the header's clickable
        // state from openPageFromHeader, defaulting to false when there is no model.
        if ((dirtyFlags & 0xc80L) != 0) {

            ViewBindingAdapter.setOnClick(this.header, mCallback46, viewModelMetasOpenPageFromHeaderGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // Fully qualified to use this package's own ViewBindingAdapter, not the imported one
            // with the same name. With no model the height passed is 0f.
            br.jalvenex.play.ui.databinding.ViewBindingAdapter.setLayoutHeight(this.mboundView0, viewModelLayoutHeightGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelMetasShowArrowText);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelMetasTemplateNameGet);
        }
        // Runs only when 0x800 is set, which invalidateAll does. It sets the template-name view's
        // visibility and gives inflated nested bindings fixed settings: a horizontal linear layout
        // manager for the list stub and, for the grid stub, true under id 5 and a staggered
        // vertical grid whose column count comes from an integer resource.
        if ((dirtyFlags & 0x800L) != 0) {

            this.mboundView4.setVisibility(BindingConverters.visibileFromBoolean(false));
            if (this.stubDataboundpageentryRecyclerview.isInflated()) {
                this.stubDataboundpageentryRecyclerview.getBinding().setVariable(11, AxisLayoutManager.linearHorizontal(false));
            }
            if (this.stubDataboundpageentryRecyclerviewgrid.isInflated()) {
                this.stubDataboundpageentryRecyclerviewgrid.getBinding().setVariable(5, true);
            }
            if (this.stubDataboundpageentryRecyclerviewgrid.isInflated()) {
                this.stubDataboundpageentryRecyclerviewgrid.getBinding().setVariable(11, AxisLayoutManager.staggeredGridVerticalWithIntegerRes(R.integer.recyclerviewgrid_columnscount));
            }
        }
        // Before inflation the stub's own visibility is set from the converter result; a ViewStub
        // that becomes visible inflates itself. Once inflated, the proxy holds a nested binding,
        // and the flag is passed to it under id 29 instead.
        if ((dirtyFlags & 0xc02L) != 0) {

                if (!this.stubDataboundpageentryRecyclerview.isInflated()) {
                    this.stubDataboundpageentryRecyclerview.getViewStub().setVisibility(viewModelEntryTypeIsRecyclerViewPageEntryVisibility);
                }
            if (this.stubDataboundpageentryRecyclerview.isInflated()) {
                this.stubDataboundpageentryRecyclerview.getBinding().setVariable(29, viewModelEntryTypeIsRecyclerViewPageEntryGet);
            }
        }
        // The view model goes to each inflated nested binding under id 34, and the pager's binding
        // also gets the navigator under id 19; stubs not yet inflated are skipped.
        if ((dirtyFlags & 0xc00L) != 0) {

            if (this.stubDataboundpageentryRecyclerview.isInflated()) {
                this.stubDataboundpageentryRecyclerview.getBinding().setVariable(34, viewModel);
            }
            if (this.stubDataboundpageentryRecyclerviewgrid.isInflated()) {
                this.stubDataboundpageentryRecyclerviewgrid.getBinding().setVariable(34, viewModel);
            }
            if (this.stubDataboundpageentryViewpager.isInflated()) {
                this.stubDataboundpageentryViewpager.getBinding().setVariable(19, viewModelNavigator);
            }
            if (this.stubDataboundpageentryViewpager.isInflated()) {
                this.stubDataboundpageentryViewpager.getBinding().setVariable(34, viewModel);
            }
        }
        // Same pattern as the list stub: before inflation the grid flag drives the stub's
        // visibility, and after it the flag goes to the nested binding under id 29.
        if ((dirtyFlags & 0xc04L) != 0) {

                if (!this.stubDataboundpageentryRecyclerviewgrid.isInflated()) {
                    this.stubDataboundpageentryRecyclerviewgrid.getViewStub().setVisibility(viewModelEntryTypeIsGridPageEntryVisibility);
                }
            if (this.stubDataboundpageentryRecyclerviewgrid.isInflated()) {
                this.stubDataboundpageentryRecyclerviewgrid.getBinding().setVariable(29, viewModelEntryTypeIsGridPageEntryGet);
            }
        }
        // Same pattern for the pager stub, driven by the pager flag.
        if ((dirtyFlags & 0xc08L) != 0) {

                if (!this.stubDataboundpageentryViewpager.isInflated()) {
                    this.stubDataboundpageentryViewpager.getViewStub().setVisibility(viewModelEntryTypeIsViewPagerPageEntryVisibility);
                }
            if (this.stubDataboundpageentryViewpager.isInflated()) {
                this.stubDataboundpageentryViewpager.getBinding().setVariable(29, viewModelEntryTypeIsViewPagerPageEntryGet);
            }
        }
        // On 0xc21 the title view gets the composed text, which is "" whenever hasTitle is false.
        if ((dirtyFlags & 0xc21L) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelMetasHasTitleText);
        }
        // executeBindingsOn runs each inflated nested binding's pending work now, so the nested
        // views take the values set above within this same pass.
        if (stubDataboundpageentryRecyclerview.getBinding() != null) {
            executeBindingsOn(stubDataboundpageentryRecyclerview.getBinding());
        }
        if (stubDataboundpageentryRecyclerviewgrid.getBinding() != null) {
            executeBindingsOn(stubDataboundpageentryRecyclerviewgrid.getBinding());
        }
        if (stubDataboundpageentryViewpager.getBinding() != null) {
            executeBindingsOn(stubDataboundpageentryViewpager.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ViewModelPageEntry viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The model is read once into a local, so a setViewModel on another thread cannot null it
        // between the check and the call; with no model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClick();
        }
    }
}
