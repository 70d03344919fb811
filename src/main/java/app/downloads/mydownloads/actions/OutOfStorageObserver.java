/*
 * Watches download results and, when an error is caused by OutOfStorageException, logs a
 * "d2go_download" analytics event and shows an informational dialog. Other errors and successful
 * results are ignored. The event is built by hand from the tracker's screen fields and cast state.
 */
package app.downloads.mydownloads.actions;

import android.os.Bundle;

import app.cast.CastAnalyticsTracker;
import app.ui.common.UiUtils;
import br.com.jalvenex.components.dialog.DialogCustom;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.downloadtogo.OutOfStorageException;
import br.com.jalvenex.downloadtogo.mydownloads.MyDownloadsFragment;
import br.com.quarerio.android.R;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;
import androidx.fragment.app.FragmentActivity;

public final class OutOfStorageObserver implements Observer {
    public final MyDownloadsFragment fragment;

    public OutOfStorageObserver(MyDownloadsFragment myDownloadsFragment) {
        this.fragment = myDownloadsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MyDownloadsFragment myDownloadsFragment = this.fragment;
        ResultState resultState = (ResultState) obj;
        Intrinsics.checkNotNullParameter(myDownloadsFragment, "this$0");
        // Both conditions are needed: the result must be an error, and its exception must be the
        // out-of-storage type.
        if ((resultState instanceof ResultState.Error) && (((ResultState.Error) resultState).exception instanceof OutOfStorageException)) {
            CastAnalyticsTracker firebaseAnalyticsTracker = myDownloadsFragment.getTracker().firebase;
            Bundle bundle = new Bundle();
            // Screen class and name are cut to 100 characters by the tracker's truncate before
            // they are logged.
            bundle.putString("screenClass", firebaseAnalyticsTracker.truncate(firebaseAnalyticsTracker.screenClass, 100));
            bundle.putString("screenName", firebaseAnalyticsTracker.truncate(firebaseAnalyticsTracker.screenName, 100));
            bundle.putString("event_category", "d2go");
            bundle.putString("event_action", "erro");
            bundle.putString("event_label", "falta_de_espaco");
            // The current cast state is attached so storage errors can be split by whether casting
            // was active.
            bundle.putString("chromecast", firebaseAnalyticsTracker.castState);
            firebaseAnalyticsTracker.analytics.logEvent("d2go_download", bundle);
            // This dialog has only a title, a message and one button text, unlike the four-string
            // delete dialog.
            DialogCustom dialogCustom = new DialogCustom(myDownloadsFragment.getString(R.string.out_of_storage_title), myDownloadsFragment.getString(R.string.out_of_storage_message_alternative), myDownloadsFragment.getString(17039370));
            FragmentActivity requireActivity = myDownloadsFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            // No callbacks are passed, so closing the dialog starts nothing.
            UiUtils.showCustomDialog(requireActivity, dialogCustom, false, null, null);
        }
    }
}
