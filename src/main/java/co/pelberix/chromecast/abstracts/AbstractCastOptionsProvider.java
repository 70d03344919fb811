package co.pelberix.chromecast.abstracts;

import android.content.Context;
import android.support.annotation.NonNull;

import co.pelberix.chromecast.library.R;
import co.pelberix.chromecast.ui.ExpandedControlsActivity;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

/**
 * Base {@link OptionsProvider} with default cast options: the receiver application id from resources,
 * the reconnection service enabled and {@link ExpandedControlsActivity} as expanded controller.
 *
 * Subclasses supply the image picker, the notification actions and the notification target activity.
 */

public abstract class AbstractCastOptionsProvider implements OptionsProvider {

    /**
     * Default skip step of 30 seconds. It is read only when the notification options builder is
     * created, so change it before the cast options are requested.
     */
    private int skipStepInSeconds = 30;

    /**
     * Builds the cast options from {@link #getCastOptionsBuilder(Context)}.
     *
     * @param context system level for caller opened from.
     * @return CastOptions for caller.
     */

    @Override
    public CastOptions getCastOptions(@NonNull Context context) {
        // Builds fresh options on every call, so overrides of any builder method below take
        // effect.
        return getCastOptionsBuilder(context).build();
    }

    /**
     * Retrieves the initial {@link CastOptions.Builder} used by
     * {@link #getCastOptions(Context)}.
     *
     * @param context system level for caller opened from.
     * @return CastOptions.Builder for caller.
     */

    public CastOptions.Builder getCastOptionsBuilder(@NonNull Context context) {
        return new CastOptions.Builder()
                .setCastMediaOptions(getCastMediaOptionsBuilder().build())
                .setEnableReconnectionService(true)
                .setReceiverApplicationId(context.getString(R.string.chromecast_receiver_id));
    }

    /**
     * Retrieves the initial {@link CastMediaOptions.Builder} used by
     * {@link #getCastOptionsBuilder(Context)}.
     *
     * @return CastMediaOptions.Builder for caller.
     */

    public CastMediaOptions.Builder getCastMediaOptionsBuilder() {
        // Calls the abstract hooks, so subclasses must be fully set up before the Cast framework
        // asks for options.
        return new CastMediaOptions.Builder()
                .setNotificationOptions(getNotificationsOptions())
                .setImagePicker(getImagePicker())
                .setExpandedControllerActivityClassName(getExpandedControllerActivityClassName());
    }

    /**
     * Defaults to {@link ExpandedControlsActivity} for extended controller of:
     * {@link #getCastMediaOptionsBuilder()}.
     *
     * @return String to expanded controller activity class name.
     */

    public String getExpandedControllerActivityClassName() {
        return ExpandedControlsActivity.class.getName();
    }

    /**
     * Sets the time the notification skips when rewinding or fast forwarding.
     *
     * @param stepInSeconds to skip in seconds.
     */

    public void setSkipStepInSeconds(int stepInSeconds) {
        // No range check is applied. Options already built keep the step they were built with.
        skipStepInSeconds = stepInSeconds;
    }

    /**
     * Retrieves the initial {@link NotificationOptions.Builder} used by
     * {@link #getCastMediaOptionsBuilder()}.
     *
     * @return NotificationOptions.Builder for caller.
     */

    public NotificationOptions.Builder getMotificationsOptionsBuilder() {
        return new NotificationOptions.Builder()
                .setActions(getNotificationButtonActions(), getNotificationCompatActionsIndices())
                .setSkipStepMs(skipStepInSeconds * 1000L)
                .setTargetActivityClassName(getTargetActivityClassName());
    }

    /**
     * Builds the notification options from:
     * {@link #getMotificationsOptionsBuilder()}.
     *
     * @return NotificationOptions for caller.
     */

    private NotificationOptions getNotificationsOptions() {
        return getMotificationsOptionsBuilder().build();
    }

    /**
     * Notification button actions passed to {@link NotificationOptions.Builder#setActions(List, int[])}.
     *
     * @return List<String>.
     */

    public abstract List<String> getNotificationButtonActions();

    /**
     * Indices of the actions shown in the compact notification view.
     *
     * @return int[].
     */

    public abstract int[] getNotificationCompatActionsIndices();

    /**
     * Activity opened from the notification.
     *
     * @return String class name of target activity.
     */

    public abstract String getTargetActivityClassName();

    /**
     * Image picker for the cast media options.
     *
     * @return {@link ImagePicker} of desired image cover in logical sense over notification, expanded video_ui,
     * and for other logic situations where you need an image provided.
     */

    public abstract ImagePicker getImagePicker();

    /**
     * No additional session providers are used.
     *
     * @param context system level for caller opened from.
     * @return null.
     */

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returns null rather than an empty list to mean no additional session providers.
        return null;
    }

}
