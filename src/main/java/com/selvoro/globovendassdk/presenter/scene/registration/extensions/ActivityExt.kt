/*
 * Shows a dialog that puts an information field's title and body into the pop-up layout. Its close
 * button runs the caller's click action on that button view and then dismisses the dialog.
 */
package com.selvoro.globovendassdk.presenter.scene.registration.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import br.com.quarerio.android.R
import com.selvoro.globovendassdk.domain.entity.Field

fun Context.alertInfo(information: Field.Information, click: View.() -> Unit = {}) {
    val builder = AlertDialog.Builder(this)
    // This is declared before the listener and assigned after create(), so the listener can
    // dismiss the dialog once it exists.
    var alert: AlertDialog? = null

    val inflater = LayoutInflater.from(builder.context)
    val view = inflater.inflate(R.layout.layout_pop_up, null)
    view.findViewById<TextView>(R.id.title_pop_up).text = information.title
    view.findViewById<TextView>(R.id.messege_pop_up).text = information.body
    view.findViewById<TextView>(R.id.btn_close_pop_up).setOnClickListener {
        click(it)
        alert?.dismiss()
    }

    builder.setView(view)
    alert = builder.create()
    alert.show()
}
