/*
 * Gson model for the lock endpoint's JSON body, whose only exposed field is the nested
 * updateResponse object.
 */
package br.jalvenex.play.player.lock.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateLock {

    @Expose
    @SerializedName("updateResponse")
    private UpdateResponse updateResponse;

    public UpdateResponse getUpdateResponse() {
        return updateResponse;
    }

}
