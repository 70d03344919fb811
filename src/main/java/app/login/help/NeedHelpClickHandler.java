/*
 * Click handler for the need-help button on the login-type screen. It logs menu_help_open, then
 * builds a bottom sheet from the need-help layout. It wires the sheet's help-center button to
 * HelpCenterClickHandler and attaches a dismiss listener that logs the close. A new dialog and new
 * handlers are made on every click, so each tap shows its own sheet.
 */
package app.login.help;

import android.os.Bundle;
import android.view.View;

import br.com.jalvenex.login.auth.ChooseLoginTypeFragment;
import br.com.quarerio.android.R;

import app.cast.CastAnalyticsTracker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NeedHelpClickHandler extends Lambda implements Function1 {
    public final ChooseLoginTypeFragment fragment;

    public NeedHelpClickHandler(ChooseLoginTypeFragment chooseLoginTypeFragment) {
        super(1);
        this.fragment = chooseLoginTypeFragment;
    }

    @Override
    public Object invoke(Object p1) {

        Intrinsics.checkNotNullParameter((View) p1, "it");
        // The event is logged before the sheet is built, so the open event is recorded even if
        // inflation then fails.
        CastAnalyticsTracker firebase = this.fragment.getAnalyticsTracker().firebase;
        Bundle bundle = new Bundle();
        bundle.putString("screenClass", firebase.truncate(firebase.screenClass, 100));
        bundle.putString("screenName", firebase.truncate(firebase.screenName, 100));
        bundle.putString("event_category", "login");
        bundle.putString("event_action", "clicou");
        bundle.putString("event_label", "abrir_precisa_de_ajuda");
        bundle.putString("chromecast", firebase.castState);
        firebase.analytics.logEvent("menu_help_open", bundle);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.fragment.requireContext());
        // Inflating with a null parent means the layout's root layout parameters are not applied;
        // the view only becomes attached when the dialog sets it as its content.
        View inflate = this.fragment.requireActivity().getLayoutInflater().inflate(R.layout.layout_need_help, null);

        Intrinsics.checkNotNullExpressionValue(inflate, "requireActivity().layoutInflater.inflate(R.layout.layout_need_help, null)");
        // The lookup result is checked for null, so a layout without this id throws here rather
        // than later.
        View materialButton = inflate.findViewById(R.id.button_help_central);
        Intrinsics.checkNotNullExpressionValue(materialButton, "sheetView.findViewById<MaterialButton>(R.id.button_help_central)");
        app.ui.ViewUtils.setClickListener(materialButton, new HelpCenterClickHandler(this.fragment));
        bottomSheetDialog.setContentView(inflate);
        bottomSheetDialog.show();
        // The listener is attached after show(), so it applies to the sheet's later dismissal.
        bottomSheetDialog.setOnDismissListener(new HelpSheetDismissListener(this.fragment));
        return Unit.INSTANCE;
    }
}
