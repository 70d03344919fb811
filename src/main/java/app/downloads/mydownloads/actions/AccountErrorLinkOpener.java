/*
 * Zero-argument callback that opens the link of the account's current error, if any, in the
 * fragment's context. It reads the error from the view model each time it runs, so it uses
 * whatever error is set at that moment.
 */
package app.downloads.mydownloads.actions;

import android.content.Context;

import br.com.jalvenex.data.model.AccountError;
import br.com.jalvenex.downloadtogo.mydownloads.MyDownloadsFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class AccountErrorLinkOpener extends Lambda implements Function0 {
    public final MyDownloadsFragment downloadsFragment;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        String link;
        MyDownloadsFragment downloadsFragment = this.downloadsFragment;
        AccountError accountError = downloadsFragment.getViewModel().accountManager.getAccountError();
        if (accountError == null) {
            link = null;
        } else {
            link = accountError.getLink();
        }
        // With no error, or an error without a link, the call does nothing and still returns Unit.
        if (link != null) {
            Context context = this.downloadsFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            app.ui.ViewUtils.openUrl(link, context);
        }
        return Unit.INSTANCE;
    }

    public AccountErrorLinkOpener(MyDownloadsFragment downloadsFragment) {
        // Arity 0 matches Function0.
        super(0);
        this.downloadsFragment = downloadsFragment;
    }
}
