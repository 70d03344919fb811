/*
 * When a view is clicked, this listener opens a single-choice dialog that lists the label of every
 * OrderBy value. It preselects the host's current order, or the host's initial order if none is
 * set. It passes the chosen index holder, the options, the host and the options' order listener to
 * SortOrderListener, which handles taps.
 */
package app.tracks

import android.view.View
import br.com.jalvenex.data.model.OrderBy
import br.com.quarerio.android.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref

class OrderByDialogListener(val options: OrderByHost.OrderByHostOptions) : (View) -> Unit {

  override fun invoke(view: View) {
    val context = view.context
    val onOrderByChanged = options.orderByListener
    val all = OrderBy.values()
    val list = ArrayList<String>(all.size)
    var i = 0
    val size = all.size
    while (i < size) {
      list.add(all[i].label)
      i++
    }
    val charSequenceArr = list.toTypedArray()
    // This holder keeps the selected index after this method returns, so the same object can be
    // shared with SortOrderListener.
    val sortIndexRef = Ref.IntRef()
    val host = options.host
    // If the label matches no option, indexOf returns -1, and the dialog opens with no item
    // checked.
    val by = host.orderBy.value
    // Preselects the current order, falling back to the default one
    sortIndexRef.element = charSequenceArr.indexOf(
      by?.label ?: host.getInitialOrderBy().label
    )
    MaterialAlertDialogBuilder(context)
      .setTitle(R.string.hint_order_by)
      .setSingleChoiceItems(
        charSequenceArr,
        sortIndexRef.element,
        SortOrderListener(
          sortIndexRef,
          options,
          host,
          onOrderByChanged
        )
      )
      .show()
  }
}
