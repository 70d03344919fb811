/*
 * Abstracts the video view that plays both content and ads: playback and seeking calls, position
 * and duration queries, and PlayerCallback listeners notified on play, pause, resume, error and
 * completion.
 */
package br.com.alsavel.vodplayerandroid.dfp;

public interface IDfpAdVideoPlayer {

    void addPlayerCallback(PlayerCallback callback);

    void removePlayerCallback(PlayerCallback callback);

    void enablePlaybackControls();

    void disablePlaybackControls();

    void play();

    void pause();

    void setVideoPath(String url);

    void stopPlayback();

    void seekTo(int seek);

    int getCurrentPosition();

    int getDuration();

    interface PlayerCallback {
        void onPlay();

        void onPause();

        void onResume();

        void onError();

        void onCompleted();
    }
}
