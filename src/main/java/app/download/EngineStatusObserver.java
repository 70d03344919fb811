package app.download;

import android.os.Bundle;

import com.briridor.virtuososdk.download.VirtuosoEngineStatus;

/**
 * An interface to implement for an observer who needs to listen on download status.
 */
public interface EngineStatusObserver {

    void onProgress(int id, Bundle data);

    void onBundle(Bundle b);

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onComplete();

    void onError();
    
    /**
     * Lets callers pull the current status from the observer, in addition to the pushed events
     * above.
     */
    VirtuosoEngineStatus getStatus();
}
