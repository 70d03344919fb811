/*
 * A plain holder of the logout answer, a flag and a message, with accessors and a toString that
 * prints both.
 */
package br.com.alsavel.vodauth.model;

/**
 * The answer to an SSO logout.
 */
public class SSOLogoutModelRest {
    /**
     * A boxed Boolean, so an answer without the flag leaves it null, and unboxing it then throws.
     */
    private Boolean success;
    private String message;

    public SSOLogoutModelRest() {
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "SSOLogoutModelRest{" +
                "success=" + success +
                ", message=" + message +
                '}';
    }
}
