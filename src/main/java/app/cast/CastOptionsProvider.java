package app.cast;

import co.pelberix.chromecast.abstracts.AbstractCastOptionsProvider;

import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;

import java.util.Arrays;
import java.util.List;

/**
 * The program's cast options (named in the manifest): the receiver and expanded controls of the base
 * provider; the media notification plays or pauses and stops casting, and opens the player.
 */
public final class CastOptionsProvider extends AbstractCastOptionsProvider {

    @Override
    public List<String> getNotificationButtonActions() {
        return Arrays.asList(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK, MediaIntentReceiver.ACTION_STOP_CASTING);
    }

    @Override
    public int[] getNotificationCompatActionsIndices() {
        return new int[]{0, 1};
    }

    @Override
    public String getTargetActivityClassName() {
        return "br.com.jalvenex.player.PlayerActivity";
    }

    @Override
    public ImagePicker getImagePicker() {
        return new ImagePicker();
    }
}
