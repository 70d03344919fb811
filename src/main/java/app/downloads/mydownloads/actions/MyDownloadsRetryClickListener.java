package app.downloads.mydownloads.actions;

import android.view.View;

import br.com.jalvenex.downloadtogo.mydownloads.MyDownloadsFragment;

import d.a.l;
import app.reflect.k;

/**
 * Click handler for retry. It opens the cinelist and does not reload the downloads.
 */
public final class MyDownloadsRetryClickListener implements View.OnClickListener {
    public final MyDownloadsFragment fragment;

    public MyDownloadsRetryClickListener(MyDownloadsFragment myDownloadsFragment) {
        this.fragment = myDownloadsFragment;
    }

    @Override
    public final void onClick(View view) {
        MyDownloadsFragment myDownloadsFragment = this.fragment;
        l<Object>[] properties = MyDownloadsFragment.delegatedProperties;
        k.e(myDownloadsFragment, "this$0");
        myDownloadsFragment.openCinelist();
    }
}
