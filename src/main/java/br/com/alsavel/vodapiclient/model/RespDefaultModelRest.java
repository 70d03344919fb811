/*
 * A plain holder of a write's answer: three fields with getters and setters, and a toString that
 * prints all three.
 */
package br.com.alsavel.vodapiclient.model;

/**
 * The API's answer to a write: success, a status code and a message for the user.
 */
public class RespDefaultModelRest {
    /**
     * Boxed, so a missing flag reads as null rather than false, and unboxing it then throws; check
     * for null first.
     */
    private Boolean success;
    /**
     * A primitive int, so an unset status reads as 0, not null.
     */
    private int status;
    private String friendly_message;

    public RespDefaultModelRest() {
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFriendly_message() {
        return friendly_message;
    }

    public void setFriendly_message(String friendly_message) {
        this.friendly_message = friendly_message;
    }

    @Override
    public String toString() {
        return "RespDefaultModelRest{" +
                "success=" + success +
                ", status=" + status +
                ", friendly_message=" + friendly_message +
                '}';
    }
}
