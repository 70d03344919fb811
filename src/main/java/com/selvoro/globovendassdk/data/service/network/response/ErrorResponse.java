/*
 * Immutable error body that Gson fills from JSON, with each field bound to a Portuguese or English
 * key by @SerializedName. Lombok's @Value makes the fields private and final and adds getters.
 */
package com.selvoro.globovendassdk.data.service.network.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.Value;

@EqualsAndHashCode
@ToString
@Value
@Builder
@AllArgsConstructor
public class ErrorResponse {

    @SerializedName("codigo_erro")
    String errorCode;

    @SerializedName("titulo")
    String title;

    @SerializedName("descricao")
    String description;

    @SerializedName("mensagem_atendimento")
    String message;

    @SerializedName("url_atendimento")
    String url;

    @SerializedName("button_label")
    String buttonLabel;

    @SerializedName("developer_message")
    String developerMessage;
}
