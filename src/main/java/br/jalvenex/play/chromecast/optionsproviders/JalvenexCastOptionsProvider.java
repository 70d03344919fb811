/*
 * Supplies the Cast configuration values that the abstract provider asks for: the notification
 * buttons, the compact notification subset, an image picker and the activity names. Both the
 * notification target and the expanded controller resolve to the same expanded controller
 * activity.
 */
package br.jalvenex.play.chromecast.optionsproviders;

import br.jalvenex.play.chromecast.expandedcontrollers.JalvenexExpandedControllerActivity;
import br.jalvenex.play.chromecast.imagepickers.JalvenexImagePicker;

import co.pelberix.chromecast.abstracts.AbstractCastOptionsProvider;

import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;

import java.util.Arrays;
import java.util.List;

public class JalvenexCastOptionsProvider extends AbstractCastOptionsProvider {

    /**
     * Order matters, because getNotificationCompatActionsIndices picks buttons by their position
     * in this list.
     */
    private static final List<String> notificationButtonActions = Arrays.asList(
            MediaIntentReceiver.ACTION_REWIND,
            MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
            MediaIntentReceiver.ACTION_FORWARD,
            MediaIntentReceiver.ACTION_STOP_CASTING);

    private final ImagePicker imagePicker;

    public JalvenexCastOptionsProvider() {
        // One picker is created per provider instance, and getImagePicker returns that same
        // instance on every call.
        this.imagePicker = new JalvenexImagePicker();
    }

    @Override
    public List<String> getNotificationButtonActions() {
        return notificationButtonActions;
    }

    @Override
    public String getTargetActivityClassName() {
        return JalvenexExpandedControllerActivity.class.getName();
    }

    @Override
    public String getExpandedControllerActivityClassName() {
        return JalvenexExpandedControllerActivity.class.getName();
    }

    @Override
    public ImagePicker getImagePicker() {
        return this.imagePicker;
    }

    @Override
    public int[] getNotificationCompatActionsIndices() {
        // These are positions in notificationButtonActions for the compact view: 1 is
        // ACTION_TOGGLE_PLAYBACK and 2 is ACTION_FORWARD. Reordering that list changes which
        // buttons appear here.
        return new int[]{1, 2};
    }

}
