/*
 * Shows a full-screen message from an InAppMessage passed as a serializable intent extra. If there
 * is no such extra, or the message has a blank title, it shows a built-in error message instead.
 * It fills the title, description, formatted code, footer and both button labels through inherited
 * helpers. It also picks an icon from the message type and wires the close icon and both buttons.
 */
package com.selvoro.globovendassdk.presenter.scene.message

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import br.com.quarerio.android.R

import com.selvoro.globovendassdk.data.repository.remote.enuns.MessageTypeEnum

import app.error.BaseErrorActivity
import app.presenter.message.HideErrorClickListener
import app.presenter.message.InAppMessage

class MessageActivity : BaseErrorActivity() {

    private lateinit var inAppMessage: InAppMessage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_error)

        // If the inflated layout has no view_error container, onCreate stops here and no text,
        // icon or listener is set.
        if (findViewById<FrameLayout>(R.id.view_error) == null) {
            return
        }
        val errorView = findViewById<FrameLayout>(R.id.view_error)
        errorView.visibility = View.VISIBLE

        // A missing bundle, a missing key or a value that is not an InAppMessage all fall back to
        // the same default: code "100" and type ERROR.
        inAppMessage = intent.extras?.let { it.getSerializable("EXTRA_MESSAGE") as? InAppMessage }
            ?: InAppMessage("100","Ops! Algo deu errado.", "Por favor, tente efetuar a compra de novo. Se o problema persistir, entre em contato com nosso atendimento.",
                "chat.helpdesk.example/support/chat/bot","","ATENDIMENTO ONLINE","", "",
                MessageTypeEnum.ERROR)
        // A supplied message with a null or blank title is replaced entirely by the default, so
        // its other fields are dropped as well.
        if (inAppMessage.title.isNullOrBlank())
            inAppMessage = InAppMessage("100","Ops! Algo deu errado.", "Por favor, tente efetuar a compra de novo. Se o problema persistir, entre em contato com nosso atendimento.",
                "chat.helpdesk.example/support/chat/bot","","ATENDIMENTO ONLINE","", "",
                MessageTypeEnum.ERROR)

        displayTextWhenValidValue(findViewById(R.id.view_error_title), inAppMessage.title)
        displayTextWhenValidValue(
            findViewById(R.id.view_error_message),
            inAppMessage.description
        )
        displayTextWhenValidValue(
            findViewById(R.id.view_error_cod),
            getFormattedErrorCode(inAppMessage.code),
            true
        )
        displayTextWhenValidValue(
            findViewById(R.id.view_error_message_footer),
            inAppMessage.attendanceMessage,
            true
        )
        displayTextWhenValidValue(findViewById(R.id.btn_sac), inAppMessage.buttonLabel, true)
        displayTextWhenValidValue(findViewById(R.id.btn_error_second), inAppMessage.secondaryButtonLabel, true)
        // SUCCESS and WARNING have their own icons, and every other type, ERROR included, uses the
        // error icon.
        findViewById<ImageView>(R.id.imageView).setImageResource(
            when(inAppMessage.messageType){
                MessageTypeEnum.SUCCESS -> R.drawable.ic_success
                MessageTypeEnum.WARNING -> R.drawable.ic_warning
                else -> R.drawable.ic_error_icon
            }
        )
        findViewById<ImageView>(R.id.view_error_close).setOnClickListener(
            HideErrorClickListener(this)
        )
        // Each button gets the URL paired with its own label, so the primary and secondary pairs
        // must stay matched.
        setBtnClickListener(findViewById(R.id.btn_sac), inAppMessage.buttonUrl )
        setBtnClickListener(findViewById(R.id.btn_error_second), inAppMessage.secondaryButtonUrl )
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
