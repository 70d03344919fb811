/*
 * Dismiss listener for the need-help bottom sheet. It logs a menu_help_close event carrying the
 * login screen's class and name, a fixed category, action and label, and the cast state. It only
 * logs and does nothing else to the dialog.
 */
package app.login.help;

import android.content.DialogInterface;
import android.os.Bundle;

import br.com.jalvenex.login.auth.ChooseLoginTypeFragment;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;

public final class HelpSheetDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Fragment whose analytics tracker supplies the event fields.
     */
    public final ChooseLoginTypeFragment fragment;

    public HelpSheetDismissListener(ChooseLoginTypeFragment chooseLoginTypeFragment) {
        this.fragment = chooseLoginTypeFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        ChooseLoginTypeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Track that the help sheet was closed
        CastAnalyticsTracker firebase = fragment.getAnalyticsTracker().firebase;
        Bundle bundle = new Bundle();
        // The bundle layout matches the open and help-center events; only the label and the event
        // name differ.
        bundle.putString("screenClass", firebase.truncate(firebase.screenClass, 100));
        bundle.putString("screenName", firebase.truncate(firebase.screenName, 100));
        bundle.putString("event_category", "login");
        bundle.putString("event_action", "clicou");
        bundle.putString("event_label", "fechar_precisa_de_ajuda");
        bundle.putString("chromecast", firebase.castState);
        firebase.analytics.logEvent("menu_help_close", bundle);
    }
}
