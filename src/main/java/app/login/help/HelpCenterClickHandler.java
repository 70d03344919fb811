/*
 * Click handler for the help-center button in the need-help sheet. It logs a help_open analytics
 * event describing the login screen, then opens the help-center address taken from string
 * resources. NeedHelpClickHandler creates a new one for each sheet it shows.
 */
package app.login.help;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import br.com.jalvenex.login.auth.ChooseLoginTypeFragment;
import br.com.quarerio.android.R;

import app.cast.CastAnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HelpCenterClickHandler extends Lambda implements Function1 {
    public final ChooseLoginTypeFragment fragment;

    public HelpCenterClickHandler(ChooseLoginTypeFragment chooseLoginTypeFragment) {
        super(1);
        this.fragment = chooseLoginTypeFragment;
    }

    @Override
    public Object invoke(Object p1) {

        Intrinsics.checkNotNullParameter((View) p1, "it");
        // Screen class and name are each passed through truncate with a limit of 100 before
        // logging, while category, action and label are fixed strings.
        CastAnalyticsTracker firebase = this.fragment.getAnalyticsTracker().firebase;
        Bundle bundle = new Bundle();
        bundle.putString("screenClass", firebase.truncate(firebase.screenClass, 100));
        bundle.putString("screenName", firebase.truncate(firebase.screenName, 100));
        bundle.putString("event_category", "login");
        bundle.putString("event_action", "clicou");
        bundle.putString("event_label", "ir_para_central_de_ajuda");
        bundle.putString("chromecast", firebase.castState);
        firebase.analytics.logEvent("help_open", bundle);
        // The address is kept in resources, so it can be changed without changing this code.
        String string = this.fragment.getString(R.string.help_center_url);

        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.help_center_url)");
        // requireContext throws IllegalStateException if the fragment is no longer attached; by
        // that point the event has already been logged.
        Context requireContext = this.fragment.requireContext();

        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        app.ui.ViewUtils.openUrl(string, requireContext);
        return Unit.INSTANCE;
    }
}
