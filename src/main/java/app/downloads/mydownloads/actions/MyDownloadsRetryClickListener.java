/*
 * Click handler for the retry action that opens the fragment's cinelist screen through
 * openCinelist.
 */
package app.downloads.mydownloads.actions;

import android.view.View;

import br.com.jalvenex.downloadtogo.mydownloads.MyDownloadsFragment;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only the fragment and does the same as EmptyStateRetryClickListener; both call
 * openCinelist.
 */
public final class MyDownloadsRetryClickListener implements View.OnClickListener {
    public final MyDownloadsFragment fragment;

    public MyDownloadsRetryClickListener(MyDownloadsFragment myDownloadsFragment) {
        this.fragment = myDownloadsFragment;
    }

    @Override
    public final void onClick(View view) {
        MyDownloadsFragment myDownloadsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(myDownloadsFragment, "this$0");
        myDownloadsFragment.openCinelist();
    }
}
