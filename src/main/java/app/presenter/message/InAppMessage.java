/*
 * Immutable, Serializable value describing an in-app message: a code, texts, primary and secondary
 * buttons, and a message type. Equality and hashing cover all nine fields, each compared
 * null-safely, so two messages built from the same values behave as the same key in maps and sets.
 * defaultError supplies a ready-made generic error message.
 */
package app.presenter.message;

import com.selvoro.globovendassdk.data.repository.remote.enuns.MessageTypeEnum;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class InAppMessage implements Serializable {

    public final String code;

    public final String title;

    public final String description;

    public final String buttonUrl;

    public final String attendanceMessage;

    public final String buttonLabel;

    public final String secondaryButtonLabel;

    public final String secondaryButtonUrl;

    public final MessageTypeEnum messageType;

    public InAppMessage(String code, String title, String description, String buttonUrl, String attendanceMessage, String buttonLabel, String secondaryButtonLabel, String secondaryButtonUrl, MessageTypeEnum messageType) {
        this.code = code;
        this.title = title;
        this.description = description;
        this.buttonUrl = buttonUrl;
        this.attendanceMessage = attendanceMessage;
        this.buttonLabel = buttonLabel;
        this.secondaryButtonLabel = secondaryButtonLabel;
        this.secondaryButtonUrl = secondaryButtonUrl;
        this.messageType = messageType;
    }

    /**
     * Builds a new instance on each call, with code 100, the ERROR type, and a primary button with
     * both label and URL. The attendance message and the secondary button get empty strings, not
     * nulls.
     */
    public static final InAppMessage defaultError() {
        return new InAppMessage(
                "100"
                , "Ops! Algo deu errado."
                , "Por favor, tente efetuar a compra de novo. Se o problema persistir, entre em contato com nosso atendimento."
                , "bot.support.example/products/chat/bot"
                , ""
                , "ATENDIMENTO ONLINE"
                , ""
                , ""
                , MessageTypeEnum.ERROR
        );
    }

    @Override
    public boolean equals(Object o) {
        // Identical references are equal without any field comparison. An object that is not an
        // InAppMessage, null included, is never equal.
        if (this != o) {
            if (o instanceof InAppMessage) {
                InAppMessage messageResponse = (InAppMessage) o;
                // Intrinsics.areEqual treats two nulls as equal, so fields left unset on both
                // sides match.
                if (Intrinsics.areEqual(this.code, messageResponse.code) && Intrinsics.areEqual(this.title, messageResponse.title) && Intrinsics.areEqual(this.description, messageResponse.description) && Intrinsics.areEqual(this.buttonUrl, messageResponse.buttonUrl) && Intrinsics.areEqual(this.attendanceMessage, messageResponse.attendanceMessage) && Intrinsics.areEqual(this.buttonLabel, messageResponse.buttonLabel) && Intrinsics.areEqual(this.secondaryButtonLabel, messageResponse.secondaryButtonLabel) && Intrinsics.areEqual(this.secondaryButtonUrl, messageResponse.secondaryButtonUrl) && Intrinsics.areEqual(this.messageType, messageResponse.messageType)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field, so equal messages always hash alike. A null field adds 0,
        // and each step multiplies the running total by 31 before adding the next field, which
        // makes field order matter. A message with every field null hashes to 0.
        int result = this.code != null ? this.code.hashCode() : 0;
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 31 + (this.buttonUrl != null ? this.buttonUrl.hashCode() : 0);
        result = result * 31 + (this.attendanceMessage != null ? this.attendanceMessage.hashCode() : 0);
        result = result * 31 + (this.buttonLabel != null ? this.buttonLabel.hashCode() : 0);
        result = result * 31 + (this.secondaryButtonLabel != null ? this.secondaryButtonLabel.hashCode() : 0);
        result = result * 31 + (this.secondaryButtonUrl != null ? this.secondaryButtonUrl.hashCode() : 0);
        result = result * 31 + (this.messageType != null ? this.messageType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; null fields print as null.
        return new StringBuilder("InAppMessage(code=").append(this.code).append(", title=").append(this.title).append(", description=").append(this.description).append(", buttonUrl=").append(this.buttonUrl).append(", attendanceMessage=").append(this.attendanceMessage).append(", buttonLabel=").append(this.buttonLabel).append(", secondaryButtonLabel=").append(this.secondaryButtonLabel).append(", secondaryButtonUrl=").append(this.secondaryButtonUrl).append(", messageType=").append(this.messageType).append(")").toString();
    }
}
