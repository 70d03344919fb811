/*
 * Defines a screen message parsed from JSON by Gson and converts it to and from
 * app.presenter.message.InAppMessage. createFromSource builds a ScreenMessage by copying each
 * field from InAppMessage.defaultError(). toSource goes the other way and passes the fields
 * positionally to the InAppMessage constructor, so the two types must keep the same field order.
 */
package com.selvoro.globovendassdk.data.model

import com.selvoro.globovendassdk.data.repository.remote.enuns.MessageTypeEnum
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a JSON body that lacks any of these keys still parses, and
 * messageType is read into MessageTypeEnum.
 */
data class ScreenMessage(
    val code: String?,
    val title: String?,
    val description: String?,
    @SerializedName("button_url")
    val buttonUrl: String?,
    @SerializedName("attendance_message")
    val attendanceMessage: String?,
    @SerializedName("button_label")
    val buttonLabel: String?,
    @SerializedName("secondary_button_label")
    val secondaryButtonLabel: String?,
    @SerializedName("secondary_button_url")
    val secondaryButtonUrl: String?,
    @SerializedName("message_type")
    val messageType: MessageTypeEnum?
) {

    companion object {
        @JvmStatic
        fun createFromSource(): ScreenMessage {
            // Calls defaultError() once for each field rather than once in total.
            return ScreenMessage(
                code = app.presenter.message.InAppMessage.defaultError().code,
                title = app.presenter.message.InAppMessage.defaultError().title,
                description =
                app.presenter.message.InAppMessage.defaultError().description,
                buttonUrl =
                app.presenter.message.InAppMessage.defaultError().buttonUrl,
                attendanceMessage =
                app.presenter.message.InAppMessage.defaultError().attendanceMessage,
                buttonLabel =
                app.presenter.message.InAppMessage.defaultError().buttonLabel,
                secondaryButtonLabel =
                app.presenter.message.InAppMessage.defaultError().secondaryButtonLabel,
                secondaryButtonUrl =
                app.presenter.message.InAppMessage.defaultError().secondaryButtonUrl,
                messageType =
                app.presenter.message.InAppMessage.defaultError().messageType,
            )
        }

        /**
         * Arguments are positional, so the constructor must take code, title, description,
         * buttonUrl, attendanceMessage, buttonLabel, secondaryButtonLabel, secondaryButtonUrl and
         * messageType in that order, or values land in the wrong fields.
         */
        fun toSource(input: ScreenMessage): app.presenter.message.InAppMessage {
            return app.presenter.message.InAppMessage(
                input.code,
                input.title,
                input.description,
                input.buttonUrl,
                input.attendanceMessage,
                input.buttonLabel,
                input.secondaryButtonLabel,
                input.secondaryButtonUrl,
                input.messageType,
            )
        }
    }
}
