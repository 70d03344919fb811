/*
 * Builds and shows a new help bottom sheet on every click, and wires its help-center button to
 * HelpCenterClickListener for the same fragment. The sheet is inflated, its listener is set and
 * one section is hidden before setContentView and show, so the dialog is fully configured when it
 * appears.
 */
package app.login.toolbox.providers;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.ViewUtils;

import br.com.jalvenex.login.auth.toolbox.providers.OperatorsLoginFragment;
import br.com.quarerio.android.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NeedHelpClickListener extends Lambda implements Function1 {
   public final OperatorsLoginFragment fragment;

   public NeedHelpClickListener(OperatorsLoginFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object view) {
      BottomSheetDialog dialog = new BottomSheetDialog(this.fragment.requireContext());
      // With a null parent, the layout root's own layout parameters are not applied, and the
      // dialog supplies the container instead.
      View sheetView = this.fragment.requireActivity().getLayoutInflater().inflate(R.layout.layout_need_help, null);
      View helpCentralButton = sheetView.findViewById(R.id.button_help_central);
      ViewUtils.setClickListener(helpCentralButton, new HelpCenterClickListener(this.fragment));
      ((LinearLayout) sheetView.findViewById(R.id.view_help_jalvenex)).setVisibility(View.GONE);
      dialog.setContentView(sheetView);
      dialog.show();
      return Unit.INSTANCE;
   }
}
