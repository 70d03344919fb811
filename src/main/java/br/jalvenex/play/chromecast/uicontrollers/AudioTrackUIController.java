/*
 * Drives a Cast controller button for picking the audio track. A click shows a two-choice dialog
 * preset to the stored audio preference. Each new choice goes to the receiver through the channel
 * interactor and is saved in the preferences store. If subtitles are stored as open, they are then
 * closed and reopened on the receiver.
 */
package br.jalvenex.play.chromecast.uicontrollers;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import axis.android.sdk.client.rx.AppTransformers;

import br.com.quarerio.android.R;
import br.jalvenex.play.chromecast.SubtitlePreferenceEnum;
import br.jalvenex.play.chromecast.channels.interactors.VideoChannelServiceInteractor;
import br.jalvenex.play.chromecast.configuration.CurrentVideoPreferencesStore;
import br.jalvenex.play.chromecast.expandedcontrollers.PreferenceSelectionDialogFragment;

public class AudioTrackUIController extends BaseUIController {

    private static final String TAG = AudioTrackUIController.class.getSimpleName();

    public AudioTrackUIController(ImageView btn, VideoChannelServiceInteractor channelServiceInteractor, CurrentVideoPreferencesStore currentVideoPreferencesStore) {
        super(btn, channelServiceInteractor, currentVideoPreferencesStore);
        btn.setImageResource(R.drawable.ic_player_audio);
        // The listener is set after the base constructor has already made the button enabled and
        // clickable.
        btn.setOnClickListener(this::displayAudioSelectionDialog);
    }

    private void displayAudioSelectionDialog(View view) {
        PreferenceSelectionDialogFragment dialogFragment = PreferenceSelectionDialogFragment
                .newInstance(view.getContext(), R.string.audio_dialog_title, R.string.audio_dialog_original, R.string.audio_dialog_dubbed, currentVideoPreferencesStore.getAudioPreference());
        // The view's context is cast to AppCompatActivity to reach its support fragment manager,
        // so the button must sit in an AppCompatActivity.
        dialogFragment.show(((AppCompatActivity) view.getContext()).getSupportFragmentManager(), TAG);
        // Each click adds one more subscription to compositeSubscription, and these are released
        // only by unload. The filter compares against the stored preference at emission time, so
        // picking the current track sends nothing.
        compositeSubscription.add(dialogFragment
                .getSelection()
                .filter(selection -> !selection.equals(currentVideoPreferencesStore.getAudioPreference()))
                .distinctUntilChanged()
                .compose(AppTransformers.setSchedulers())
                .subscribe(this::updateSelection));
    }

    private void updateSelection(String selection) {
        // The receiver is messaged first, and the store is then updated to match. The store update
        // makes later dialogs preset to this choice and lets the filter drop it next time.
        channelServiceInteractor.sendAudioMessage(selection);
        currentVideoPreferencesStore.setAudioPreference(selection);
        resetSubtitles();
    }

    private void resetSubtitles() {
        // The comparison uses SUBTITLE_OPEN's string value, so it matches only if the subtitle
        // controller stored that exact value. A close followed by an open is sent only in that
        // case.
        if (currentVideoPreferencesStore.getSubtitlePreference().equals(SubtitlePreferenceEnum.SUBTITLE_OPEN.getValue())) {
            channelServiceInteractor.sendSubtitleMessage(SubtitlePreferenceEnum.SUBTITLE_CLOSE.getValue());
            channelServiceInteractor.sendSubtitleMessage(SubtitlePreferenceEnum.SUBTITLE_OPEN.getValue());
        }
    }
}
