package axis.android.sdk.system.services.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * The device's audio focus, which the player holds while it plays.
 */
public class AudioFocusService {
    private final AudioManager audioManager;

    public AudioFocusService(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
