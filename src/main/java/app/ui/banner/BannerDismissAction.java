/*
 * Dismiss action for a banner. When hideOnAction is set, it runs the optional callback and then
 * hides the banner view. When it is not set, invoking it does nothing at all, and the callback is
 * not run either.
 */
package app.ui.banner;

import android.view.View;

import br.com.jalvenex.components.banner.Banner;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BannerDismissAction extends Lambda<Unit> implements Function0<Unit> {
    public final boolean $hideOnAction;
    public final Function0<Unit> $onAction;
    public final Banner $bannerView;

    public BannerDismissAction(boolean hideOnAction, Function0<Unit> onAction, Banner banner) {
        super(0);
        this.$hideOnAction = hideOnAction;
        this.$onAction = onAction;
        this.$bannerView = banner;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        // The flag is fixed at construction, so one instance either always hides the banner or
        // never does.
        if (this.$hideOnAction) {
            Function0<Unit> onAction = this.$onAction;
            if (onAction != null) {
                onAction.invoke();
            }
            // Hidden with GONE, so the banner also gives up its layout space.
            this.$bannerView.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
