/*
 * Click action for a banner's secondary control, with the same flow as AccountErrorLinkAction: it
 * reads the error's getLink value and does nothing when the error or link is null. Otherwise it
 * runs the optional callback and then hands the link to ViewUtils.openUrl with the banner's
 * context.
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

public final class AccountErrorSecondaryLinkAction extends Lambda<Unit> implements Function0<Unit> {
    public final AccountError $accountError;
    public final Function0<Unit> $onAction;
    public final Banner $bannerView;

    public AccountErrorSecondaryLinkAction(AccountError accountError, Function0<Unit> onAction, Banner banner) {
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
                if (onAction != null) {
                    onAction.invoke();
                }
                // The context comes from the banner view captured at construction, so the banner
                // must still be reachable when the action fires.
                Context context = bannerView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                ViewUtils.openUrl(link, context);
            }
        }
        return Unit.INSTANCE;
    }
}
