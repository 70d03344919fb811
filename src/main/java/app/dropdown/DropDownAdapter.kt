/*
 * ArrayAdapter of ListItem whose dropdown rows grey out disabled items and block their selection
 * through isEnabled, while enabled rows are drawn white.
 */
package app.dropdown

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import io.formulary.model.ListItem

class DropDownAdapter(
    context: Context,
    resource: Int,
) : ArrayAdapter<ListItem>(context, resource) {
    @JvmField
    var selectable: Boolean = false

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast needs the row layout in resource to be a TextView. Otherwise this throws
        // ClassCastException.
        val view = super.getDropDownView(position, convertView, parent) as TextView

        view.setTextColor(if (getItem(position)!!.disabled) 0xFF888888.toInt() else Color.WHITE)

        return view
    }

    override fun isEnabled(position: Int): Boolean {
        // getItem returns null for no item, and the !! then throws.
        return !getItem(position)!!.disabled
    }
}
