/*
 * Backs the two-option selection layout through bindable fields: a title, two option texts and one
 * active flag per option. Setting a selected option updates both flags and emits the option on a
 * subject that the dialog fragment subscribes to. dismiss runs the close action supplied at
 * construction.
 */
package br.jalvenex.play.chromecast.expandedcontrollers;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import axis.android.sdk.objects.functional.Action;

import br.jalvenex.play.chromecast.AudioPreferenceEnum;
import br.jalvenex.play.chromecast.SubtitlePreferenceEnum;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PreferenceSelectionDialogViewModel {
    private final Action dismissAction;
    private PublishSubject<String> onSelection = PublishSubject.create();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> option1 = new ObservableField<String>();
    public ObservableField<String> option2 = new ObservableField<String>();
    public ObservableBoolean isOption1Active = new ObservableBoolean();
    public ObservableBoolean isOption2Active = new ObservableBoolean();

    // region Constructors
    public PreferenceSelectionDialogViewModel(Action dismissAction) {
        this.dismissAction = dismissAction;
    }
    // endregion

    // region Public Methods
    public void initObservableFields(String title, String option1, String option2, String selectedOption) {
        this.title.set(title);
        this.option1.set(option1);
        this.option2.set(option2);
        setSelectedOption(selectedOption);
    }

    /**
     * Option 1 is active for the AUDIO_ORIGINAL or SUBTITLE_OPEN value, and option 2 for
     * AUDIO_DUBBED or SUBTITLE_CLOSE. Passing the AUDIO_DUBBED value gives false and true, while
     * any unmatched text, null included, clears both flags.
     */
    public void setSelectedOption(String selectedOption) {
        this.isOption1Active.set(
                AudioPreferenceEnum.AUDIO_ORIGINAL.getValue().equals(selectedOption)
                        || SubtitlePreferenceEnum.SUBTITLE_OPEN.getValue().equals(selectedOption));

        this.isOption2Active.set(
                AudioPreferenceEnum.AUDIO_DUBBED.getValue().equals(selectedOption)
                        || SubtitlePreferenceEnum.SUBTITLE_CLOSE.getValue().equals(selectedOption));

        // Emitted on every call, including the first one from initObservableFields, even when the
        // value matches no option.
        onSelection.onNext(selectedOption);
    }
    // endregion

    // region Interface
    public Observable<String> getSelection() {
        return onSelection.asObservable();
    }

    public void dismiss() {
        dismissAction.call();
    }
    // endregion
}
