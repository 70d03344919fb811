/*
 * Handles a tap on one row of the sort-order dialog. The tapped index picks an OrderBy constant,
 * which is then written to the shared checked index, the label field, the host's order value and
 * the caller's listener, in that order, before the dialog is dismissed.
 */
package app.tracks;

import android.content.DialogInterface;

import br.com.jalvenex.data.model.OrderBy;
import br.com.jalvenex.data.model.Page;

import kotlin.jvm.internal.Ref.IntRef;

import kotlin.jvm.functions.Function2;

public final class SortOrderListener implements DialogInterface.OnClickListener {

  /**
   * Passed in by reference, so the index chosen here stays visible to the code that made this
   * listener.
   */
  public final IntRef checkedItem;
  public final OrderByHost.OrderByHostOptions holder;
  public final OrderByHost sortDialog;
  public final Function2 orderByListener;

    public SortOrderListener(IntRef checkedItem, OrderByHost.OrderByHostOptions holder, OrderByHost sortDialog, Function2 orderByListener) {
        this.checkedItem = checkedItem;
        this.holder = holder;
        this.sortDialog = sortDialog;
        this.orderByListener = orderByListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        IntRef checkedItem = this.checkedItem;
        OrderByHost.OrderByHostOptions holder = this.holder;
        OrderByHost sortDialog = this.sortDialog;
        Function2 orderByListener = this.orderByListener;
        // The dialog rows must be in OrderBy.values() order, since which is used directly as an
        // enum index; for example, which 2 picks the third constant.
        checkedItem.element = which;
        // This is the order just picked, so the shown label matches the new selection. If it has
        // no label, the default order's label is shown.
        OrderBy currentOrderBy = OrderBy.values()[which];
        String currentLabel = currentOrderBy == null ? null : currentOrderBy.getLabel();
        holder.binding.orderByEdit.setText(currentLabel == null ? sortDialog.getInitialOrderBy().getLabel() : currentLabel);
        OrderBy selectedOrderByItem = OrderBy.values()[which];
        sortDialog.mutableOrderBy.setValue(selectedOrderByItem);
        String selectedOption = selectedOrderByItem.getLabel();
        Page currentPage = sortDialog.page;
        String pageName;
        // A missing page or page name is reported as an empty string rather than null.
        if (currentPage == null || (pageName = currentPage.getName()) == null) {
            pageName = "";
        }
        // The listener gets the chosen label first, then the page name.
        orderByListener.invoke(selectedOption, pageName);
        dialog.dismiss();
    }
}
