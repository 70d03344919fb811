/*
 * Drives a Cast controller button for switching subtitles. A click shows an on/off dialog preset
 * to the stored subtitle preference. A changed choice is sent to the receiver through the channel
 * interactor and saved in the preferences store.
 */
package br.jalvenex.play.chromecast.uicontrollers;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import axis.android.sdk.client.rx.AppTransformers;

import br.com.quarerio.android.R;
import br.jalvenex.play.chromecast.channels.interactors.VideoChannelServiceInteractor;
import br.jalvenex.play.chromecast.configuration.CurrentVideoPreferencesStore;
import br.jalvenex.play.chromecast.expandedcontrollers.PreferenceSelectionDialogFragment;

public class SubtitleTrackUIController extends BaseUIController {

    private static final String TAG = SubtitleTrackUIController.class.getSimpleName();

    public SubtitleTrackUIController(ImageView btn, VideoChannelServiceInteractor channelServiceInteractor, CurrentVideoPreferencesStore currentVideoPreferencesStore) {
        super(btn, channelServiceInteractor, currentVideoPreferencesStore);
        btn.setImageResource(R.drawable.ic_player_subtitle);
        // The handler is a method reference, so each click runs displayTextSelectionDialog with
        // the clicked view.
        btn.setOnClickListener(this::displayTextSelectionDialog);
    }

    private void displayTextSelectionDialog(View view) {
        PreferenceSelectionDialogFragment dialogFragment = PreferenceSelectionDialogFragment
                .newInstance(view.getContext(), R.string.subtitle_dialog_title, R.string.subtitle_dialog_on, R.string.subtitle_dialog_off, currentVideoPreferencesStore.getSubtitlePreference());
        // The view's context must be an AppCompatActivity, because the cast is needed to reach the
        // support fragment manager.
        dialogFragment.show(((AppCompatActivity) view.getContext()).getSupportFragmentManager(), TAG);
        // The filter reads the stored preference when the selection is emitted, so choosing the
        // current state sends no message. distinctUntilChanged drops repeated identical emissions
        // from the same dialog. Each click adds a subscription that stays held until unload.
        compositeSubscription.add(dialogFragment
                .getSelection()
                .filter(selection -> !selection.equals(currentVideoPreferencesStore.getSubtitlePreference()))
                .distinctUntilChanged()
                .compose(AppTransformers.setSchedulers())
                .subscribe(this::updateSelection));
    }

    private void updateSelection(String selection) {
        // Unlike the audio controller, no follow-up messages are sent.
        channelServiceInteractor.sendSubtitleMessage(selection);
        // This stored string is what AudioTrackUIController compares with SUBTITLE_OPEN's value
        // when deciding whether to resend subtitles.
        currentVideoPreferencesStore.setSubtitlePreference(selection);
    }
}
