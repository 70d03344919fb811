/*
 * Gson model for the updateResponse object: the id, sequence token and encrypted lock that the
 * repository copies back into its stored lock data after each successful call.
 */
package br.jalvenex.play.player.lock.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateResponse {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("sequenceToken")
    private String sequenceToken;
    @Expose
    @SerializedName("encryptedLock")
    private String encryptedLock;

    public String getId() {
        return id;
    }

    public String getSequenceToken() {
        return sequenceToken;
    }

    public String getEncryptedLock() {
        return encryptedLock;
    }
}
