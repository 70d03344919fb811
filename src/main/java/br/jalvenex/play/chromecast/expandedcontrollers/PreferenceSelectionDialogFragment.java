/*
 * Shows a full-screen two-option choice and publishes each selection to callers. The title, both
 * option texts and the currently chosen option travel in the fragment arguments. onCreateView
 * creates the view model with the fragment's dismiss as its close action and relays the view
 * model's selections into the fragment's own subject. onViewCreated then loads the arguments into
 * the view model. Loading them also emits the preselected option, so subscribers present at that
 * point receive it before any user choice.
 */
package br.jalvenex.play.chromecast.expandedcontrollers;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.quarerio.android.R;
import br.jalvenex.play.databinding.FragmentChromecastTrackSelectionBinding;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PreferenceSelectionDialogFragment extends DialogFragment {
    /**
     * Created with the fragment, so callers can subscribe through getSelection right after
     * newInstance, before any view exists. As a PublishSubject it delivers only values emitted
     * after subscription.
     */
    private PublishSubject<String> onSelection = PublishSubject.create();
    private PreferenceSelectionDialogViewModel selectionDialogViewModel;

    // region Constructors
    public static PreferenceSelectionDialogFragment newInstance(Context context, int title, int optionOne, int optionTwo, String selectedOption) {
        // Resolves the three string resource ids with the given context, then delegates to the
        // string version.
        return newInstance(context.getString(title), context.getString(optionOne), context.getString(optionTwo), selectedOption);
    }

    public static PreferenceSelectionDialogFragment newInstance(String title, String optionOne, String optionTwo, String selectedOption) {
        PreferenceSelectionDialogFragment preferenceSelectionDialogFragment = new PreferenceSelectionDialogFragment();
        // Values go in the arguments bundle, which Android keeps when it recreates the fragment,
        // rather than in fields.
        preferenceSelectionDialogFragment.setArguments(prepareBundle(title, optionOne, optionTwo, selectedOption));
        return preferenceSelectionDialogFragment;
    }

    private static Bundle prepareBundle(String title, String optionOne, String optionTwo, String selectedOption) {
        Bundle bundle = new Bundle();

        bundle.putString("title", title);
        bundle.putString("option_one", optionOne);
        bundle.putString("option_two", optionTwo);
        bundle.putString("selected_option", selectedOption);

        return bundle;
    }
    // endregion

    // region Public Methods
    public Observable<String> getSelection() {
        return onSelection.asObservable();
    }
    // endregion

    // region Lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentChromecastTrackSelectionBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chromecast_track_selection, container, false);
        selectionDialogViewModel = new PreferenceSelectionDialogViewModel(this::dismiss);
        selectionDialogViewModel.getSelection().subscribe(selection -> onSelection.onNext(selection));
        binding.setViewModel(selectionDialogViewModel);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            selectionDialogViewModel.initObservableFields(bundle.getString("title")
                    , bundle.getString("option_one")
                    , bundle.getString("option_two")
                    , bundle.getString("selected_option"));
        } else {
            // Without arguments there is nothing to show, so the dialog closes.
            dismiss();
        }
    }
    // endregion
}
