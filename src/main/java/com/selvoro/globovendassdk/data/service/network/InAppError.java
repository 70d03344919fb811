/*
 * Holds an error shown to the user in a purchase flow, filled by Gson from the snake_case JSON
 * keys below or built in code. DEFAULT_ERROR carries the fallback text, and the exception
 * constructors copy its user-facing fields and put the exception's message into devMessage. equals
 * and hashCode both cover all eight fields, so two errors are equal only when every field matches,
 * with two nulls counting as equal.
 */
package com.selvoro.globovendassdk.data.service.network;

import com.google.gson.annotations.SerializedName;

public class InAppError {

    /**
     * Default code and texts that DEFAULT_ERROR passes to the constructor; the user-facing ones
     * reach every error made from an exception.
     */
    private static final String DEFAULT_CODIGO_ERRO = "100";

    private static final String DEFAULT_TITULO = "Ops! Algo deu errado.";

    private static final String DEFAULT_DESCRICAO = "Por favor, tente efetuar a compra de novo. Se o problema persistir, entre em contato com nosso atendimento.";

    private static final String DEFAULT_MENSAGEM = "";

    private static final String DEFAULT_URL_ATENDIMENTO = "qas.helpdesk.example/store/chat/bot";

    private static final String DEFAULT_BUTTON_LABEL = "ATENDIMENTO ONLINE";

    private static final String DEFAULT_DEV_MESSAGE = "Mensagem de erro default";

    /**
     * Built with the seven-argument constructor, so its stepByStep is null; the exception
     * constructors read its fields each time they run.
     */
    public static final InAppError DEFAULT_ERROR = new InAppError(
            DEFAULT_CODIGO_ERRO,
            DEFAULT_TITULO,
            DEFAULT_DESCRICAO,
            DEFAULT_MENSAGEM,
            "bot.helpdesk.example/store/chat/bot",
            DEFAULT_BUTTON_LABEL,
            DEFAULT_DEV_MESSAGE
    );

    /**
     * Gson maps these snake_case JSON keys onto the fields; a key absent from the JSON leaves its
     * field null.
     */
    @SerializedName("codigo_erro")
    private String codigoErro;

    @SerializedName("titulo")
    private String titulo;

    @SerializedName("descricao")
    private String descricao;

    @SerializedName("url_atendimento")
    private String urlAtendimento;

    @SerializedName("mensagem_atendimento")
    private String mensagemAtendimento;

    @SerializedName("button_label")
    private String buttonLabel;

    @SerializedName("mensagem_desenvolvedor")
    private String devMessage;

    /**
     * Without a SerializedName annotation, Gson reads and writes this field under its own name,
     * stepByStep.
     */
    private String stepByStep;

    /**
     * Leaves stepByStep null. The support message parameter comes before the support URL, which
     * differs from the field declaration order.
     */
    public InAppError(String codigoErro,
                      String titulo,
                      String descricao,
                      String mensagemAtendimento,
                      String urlAtendimento,
                      String buttonLabel,
                      String devMessage) {
        this.codigoErro = codigoErro;
        this.titulo = titulo;
        this.descricao = descricao;
        this.mensagemAtendimento = mensagemAtendimento;
        this.urlAtendimento = urlAtendimento;
        this.buttonLabel = buttonLabel;
        this.devMessage = devMessage;
    }

    public InAppError(String codigoErro,
                      String titulo,
                      String descricao,
                      String mensagemAtendimento,
                      String urlAtendimento,
                      String buttonLabel,
                      String devMessage,
                      String stepByStep) {
        this.codigoErro = codigoErro;
        this.titulo = titulo;
        this.descricao = descricao;
        this.mensagemAtendimento = mensagemAtendimento;
        this.urlAtendimento = urlAtendimento;
        this.buttonLabel = buttonLabel;
        this.devMessage = devMessage;
        this.stepByStep = stepByStep;
    }

    /**
     * Everything but devMessage comes from DEFAULT_ERROR; devMessage is ex.getMessage(), which can
     * be null when the exception has no message.
     */
    public InAppError(Exception ex) {
        this(
                DEFAULT_ERROR.codigoErro,
                DEFAULT_ERROR.titulo,
                DEFAULT_ERROR.descricao,
                DEFAULT_ERROR.mensagemAtendimento,
                DEFAULT_ERROR.urlAtendimento,
                DEFAULT_ERROR.buttonLabel,
                ex.getMessage()
        );
    }

    /**
     * Wrapping with new Exception(ex) gives a message of ex.toString() when ex is not null, so an
     * IOException with message timeout yields devMessage java.io.IOException: timeout.
     */
    public InAppError(Throwable ex) {
        this(new Exception(ex));
    }

    /**
     * equals asks the other object's canEqual, letting a subclass that overrides it refuse
     * equality and keep equals symmetric.
     */
    public boolean canEqual(final Object other) {
        return other instanceof InAppError;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof InAppError)) return false;
        InAppError e = (InAppError) o;
        if (!e.canEqual(this)) return false;
        final String codigoErro = this.getCodigoErro();
        final String otherCodigoErro = e.getCodigoErro();
        // Each field pair is equal when both are null or both are non-null and equal by
        // String.equals; the first mismatch returns false.
        if (codigoErro == null ? otherCodigoErro != null : !codigoErro.equals(otherCodigoErro)) return false;
        final String titulo = this.getTitulo();
        final String otherTitulo = e.getTitulo();
        if (titulo == null ? otherTitulo != null : !titulo.equals(otherTitulo)) return false;
        final String descricao = this.getDescricao();
        final String otherDescricao = e.getDescricao();
        if (descricao == null ? otherDescricao != null : !descricao.equals(otherDescricao)) return false;
        final String mensagemAtendimento = this.getMensagemAtendimento();
        final String otherMensagemAtendimento = e.getMensagemAtendimento();
        if (mensagemAtendimento == null ? otherMensagemAtendimento != null : !mensagemAtendimento.equals
                (otherMensagemAtendimento))
            return false;
        final String urlAtendimento = this.getUrlAtendimento();
        final String otherUrlAtendimento = e.getUrlAtendimento();
        if (urlAtendimento == null ? otherUrlAtendimento != null : !urlAtendimento.equals(otherUrlAtendimento))
            return false;
        final String buttonLabel = this.getButtonLabel();
        final String otherButtonLabel = e.getButtonLabel();
        if (buttonLabel == null ? otherButtonLabel != null : !buttonLabel.equals(otherButtonLabel)) return false;
        final String devMessage = this.getDevMessage();
        final String otherDevMessage = e.getDevMessage();
        if (devMessage == null ? otherDevMessage != null : !devMessage.equals(otherDevMessage)) return false;
        final String stepByStep = this.getStepByStep();
        final String otherStepByStep = e.getStepByStep();
        if (stepByStep == null ? otherStepByStep != null : !stepByStep.equals(otherStepByStep)) return false;
        return true;
    }

    public String getButtonLabel() {
        return this.buttonLabel;
    }

    public String getCodigoErro() {
        return this.codigoErro;
    }

    public String getDescricao() {
        return this.descricao;
    }

    public String getDevMessage() {
        return this.devMessage;
    }

    public String getMensagemAtendimento() {
        return this.mensagemAtendimento;
    }

    public String getStepByStep() {
        return this.stepByStep;
    }

    public String getTitulo() {
        return this.titulo;
    }

    public String getUrlAtendimento() {
        return this.urlAtendimento;
    }

    @Override
    public int hashCode() {
        // Mixes the same eight fields as equals so equal errors share a hash: each step multiplies
        // by 59 and adds the field's hash, or 43 for null, so a null codigoErro first gives 1 × 59
        // + 43 = 102.
        final int PRIME = 59;
        int result = 1;
        final String codigoErro = this.getCodigoErro();
        result = result * PRIME + (codigoErro == null ? 43 : codigoErro.hashCode());
        final String titulo = this.getTitulo();
        result = result * PRIME + (titulo == null ? 43 : titulo.hashCode());
        final String descricao = this.getDescricao();
        result = result * PRIME + (descricao == null ? 43 : descricao.hashCode());
        final String mensagemAtendimento = this.getMensagemAtendimento();
        result = result * PRIME + (mensagemAtendimento == null ? 43 : mensagemAtendimento.hashCode());
        final String urlAtendimento = this.getUrlAtendimento();
        result = result * PRIME + (urlAtendimento == null ? 43 : urlAtendimento.hashCode());
        final String buttonLabel = this.getButtonLabel();
        result = result * PRIME + (buttonLabel == null ? 43 : buttonLabel.hashCode());
        final String devMessage = this.getDevMessage();
        result = result * PRIME + (devMessage == null ? 43 : devMessage.hashCode());
        final String stepByStep = this.getStepByStep();
        result = result * PRIME + (stepByStep == null ? 43 : stepByStep.hashCode());
        return result;
    }

    /**
     * The only setter; changing descricao changes equals and hashCode, so do not call it on an
     * error held as a key in a hash-based collection.
     */
    public void setDescricao(final String descricao) {
        this.descricao = descricao;
    }
}
