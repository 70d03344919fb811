/*
 * Click action for a banner that opens the link carried by an AccountError. It keeps the error, an
 * optional callback and the banner view. When invoked, a missing error or a missing link makes it
 * do nothing. Otherwise the callback runs and the link is then passed to ViewUtils.openUrl with
 * the banner's context.
 */
package app.ui.banner;

import app.ui.ViewUtils;
import android.content.Context;
import android.view.ViewGroup;

import br.com.jalvenex.components.banner.Banner;
import br.com.jalvenex.data.model.AccountError;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountErrorLinkAction extends Lambda<Unit> implements Function0<Unit> {
    public final AccountError $accountError;
    public final Function0<Unit> $onAction;
    public final Banner $bannerView;

    public AccountErrorLinkAction(AccountError accountError, Function0<Unit> onAction, Banner banner) {
        super(0);
        this.$accountError = accountError;
        this.$onAction = onAction;
        this.$bannerView = banner;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        AccountError accountError = this.$accountError;
        if (accountError != null) {
            String link = accountError.getLink();
            if (link != null) {
                Function0<Unit> onAction = this.$onAction;
                ViewGroup bannerView = this.$bannerView;
                // The callback may be null and is skipped then; when present it runs before the
                // openUrl call, not after it.
                if (onAction != null) {
                    onAction.invoke();
                }
                Context context = bannerView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                ViewUtils.openUrl(link, context);
            }
        }
        return Unit.INSTANCE;
    }
}
