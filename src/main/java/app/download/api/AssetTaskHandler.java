/*
 * A task handler that takes asset parameters and a running flag, exposes an Android Handler, and
 * cleans up.
 */
package app.download.api;

import android.os.Handler;

import com.briridor.virtuososdk.client.builders.AssetParams;

public interface AssetTaskHandler {
    void applyParams(AssetParams params);
    void setRunning(boolean running);
    Handler getHandler();
    void cleanup();
}
