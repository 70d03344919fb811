/*
 * Base for the grid page-entry binding: it holds the variable values set through the subclass's
 * setters and exposes the grid view. That view is typed as a plain View here, and the subclass
 * casts it to AxisRecyclerView wherever it is used.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import axis.recyclerview.AxisLayoutManager;

public abstract class RecyclerviewDataboundPageentryStubrecyclerviewgridBinding extends ViewDataBinding {
    // variables
    @Nullable
    protected AxisLayoutManager.LayoutManagerFactory mLayoutManager;
    @Nullable
    protected boolean mStubVisibility;
    @Nullable
    protected br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry mViewModelPageEntry;
    @Nullable
    protected boolean mDisallowInterceptTouchEvent;

        /**
         * Given by the subclass from its bound-view slot 3; this is the only view the base
         * exposes.
         */
        @NonNull
        public final View stubDataboundpageentryRecyclerviewgrid;

    protected RecyclerviewDataboundPageentryStubrecyclerviewgridBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root_, int localFieldCount
,View stubDataboundpageentryRecyclerviewgrid
) {
        // localFieldCount is passed on unchanged; the subclass uses 4, one for each observable it
        // registers.
        super(bindingComponent, root_, localFieldCount);
        this.stubDataboundpageentryRecyclerviewgrid = stubDataboundpageentryRecyclerviewgrid;
    }
}
