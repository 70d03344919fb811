/*
 * Switches the downloads screen between its loading, list, empty and error layouts whenever a new
 * load result is observed. A successful result is handed to the fragment's item provider before
 * the views are toggled. After each handled result exactly one of the loading view, the list
 * container, the empty state or the error view is visible. Any other result type changes nothing.
 */
package app.downloads.mydownloads.actions;

import android.view.View;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.downloadtogo.mydownloads.MyDownloadsFragment;
import br.com.quarerio.android.R;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * Observes the fragment's download list results; the value must be a ResultState or the cast
 * fails.
 */
public final class MyDownloadsLoadStateObserver implements Observer {
    public final MyDownloadsFragment fragment;

    public MyDownloadsLoadStateObserver(MyDownloadsFragment myDownloadsFragment) {
        this.fragment = myDownloadsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MyDownloadsFragment myDownloadsFragment = this.fragment;
        ResultState resultState = (ResultState) obj;
        Intrinsics.checkNotNullParameter(myDownloadsFragment, "this$0");
        // While loading, the empty state, the error view and the list are all hidden, so old
        // content is not shown under the spinner.
        if (resultState instanceof ResultState.Loading) {
            View view = myDownloadsFragment.getViewBinding().loadingLayout;
            Intrinsics.checkNotNullExpressionValue(view, "viewBinding.includedLoading");
            view.setVisibility(View.VISIBLE);
            View view2 = myDownloadsFragment.getViewBinding().emptyStateLayout.root;
            Intrinsics.checkNotNullExpressionValue(view2, "viewBinding.includedDownloadEmpty.root");
            view2.setVisibility(View.GONE);
            myDownloadsFragment.getViewBinding().setVisible(Boolean.FALSE);
            View view3 = myDownloadsFragment.getViewBinding().containerScroll;
            Intrinsics.checkNotNullExpressionValue(view3, "viewBinding.container");
            view3.setVisibility(View.GONE);
        } else if (resultState instanceof ResultState.Success) {
            List list = (List) ((ResultState.Success) resultState).data;
            // The list is submitted even when it is null or empty, so the adapter is cleared
            // before the empty state appears.
            myDownloadsFragment.getItemProvider().submitList(list);
            View view4 = myDownloadsFragment.getViewBinding().loadingLayout;
            Intrinsics.checkNotNullExpressionValue(view4, "viewBinding.includedLoading");
            view4.setVisibility(View.GONE);
            boolean hasDownloads = true;
            // Both a null list and an empty list count as having no downloads and show the empty
            // state.
            if (list == null || list.isEmpty()) {
                hasDownloads = false;
            }
            // Note that the success branch never hides the error view, so it relies on the loading
            // state having hidden it first.
            if (!hasDownloads) {
                View view5 = myDownloadsFragment.getViewBinding().emptyStateLayout.root;
                Intrinsics.checkNotNullExpressionValue(view5, "viewBinding.includedDownloadEmpty.root");
                view5.setVisibility(View.VISIBLE);
                View view6 = myDownloadsFragment.getViewBinding().containerScroll;
                Intrinsics.checkNotNullExpressionValue(view6, "viewBinding.container");
                view6.setVisibility(View.GONE);
                return;
            }
            View view7 = myDownloadsFragment.getViewBinding().emptyStateLayout.root;
            Intrinsics.checkNotNullExpressionValue(view7, "viewBinding.includedDownloadEmpty.root");
            view7.setVisibility(View.GONE);
            View view8 = myDownloadsFragment.getViewBinding().containerScroll;
            Intrinsics.checkNotNullExpressionValue(view8, "viewBinding.container");
            view8.setVisibility(View.VISIBLE);
        } else if ((resultState instanceof ResultState.NetworkError) || (resultState instanceof ResultState.Error)) {
            View view9 = myDownloadsFragment.getViewBinding().loadingLayout;
            Intrinsics.checkNotNullExpressionValue(view9, "viewBinding.includedLoading");
            view9.setVisibility(View.GONE);
            View view10 = myDownloadsFragment.getViewBinding().containerScroll;
            Intrinsics.checkNotNullExpressionValue(view10, "viewBinding.container");
            view10.setVisibility(View.GONE);
            View view11 = myDownloadsFragment.getViewBinding().emptyStateLayout.root;
            Intrinsics.checkNotNullExpressionValue(view11, "viewBinding.includedDownloadEmpty.root");
            view11.setVisibility(View.GONE);
            myDownloadsFragment.getViewBinding().setError(new ErrorModel(myDownloadsFragment.getString(R.string.my_downloads_title), myDownloadsFragment.getString(R.string.my_downloads_load_error)));
            myDownloadsFragment.getViewBinding().setVisible(Boolean.TRUE);
        }
    }
}
