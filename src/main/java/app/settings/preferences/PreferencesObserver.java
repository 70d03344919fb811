/*
 * Renders the preferences screen from each ResultState of a profile load. Loading hides
 * preferencesContainer and shows loadingView. Success reverses that, fills the audio text and an
 * on/off subtitle label from the Profile, and wires the edit button to
 * NavigateToEditPreferencesAction with that profile. Error and NetworkError go to the fragment's
 * showError. The Loading and Success branches re-read the fragment's viewDataBinding before each
 * use and throw UninitializedPropertyAccessException while it is unset.
 */
package app.settings.preferences;

import android.view.View;

import kotlin.Unit;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.Profile;
import br.com.jalvenex.databinding.FragmentPreferencesBinding;
import br.com.jalvenex.settings.preferences.PreferencesFragment;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class PreferencesObserver implements Observer {
    public final PreferencesFragment fragment;

    public PreferencesObserver(PreferencesFragment preferencesFragment) {
        this.fragment = preferencesFragment;
    }

    @Override
    public final void onChanged(Object it) {
        PreferencesFragment preferencesFragment = this.fragment;
        // Unchecked cast. A null value or an unrecognised ResultState subtype matches no branch
        // and changes nothing.
        ResultState resultState = (ResultState) it;
        Intrinsics.checkNotNullParameter(preferencesFragment, "this$0");
        if (resultState instanceof ResultState.Loading) {
            FragmentPreferencesBinding fragmentPreferencesBinding = preferencesFragment.viewDataBinding;
            if (fragmentPreferencesBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            } else {
                fragmentPreferencesBinding.preferencesContainer.setVisibility(View.GONE);
                FragmentPreferencesBinding fragmentPreferencesBinding2 = preferencesFragment.viewDataBinding;
                if (fragmentPreferencesBinding2 != null) {
                    fragmentPreferencesBinding2.loadingView.setVisibility(View.VISIBLE);
                    FragmentPreferencesBinding fragmentPreferencesBinding3 = preferencesFragment.viewDataBinding;
                    if (fragmentPreferencesBinding3 != null) {
                        // showLoading is set to false even in the Loading state; the visible
                        // progress here comes from loadingView, shown just above.
                        fragmentPreferencesBinding3.setShowLoading(Boolean.FALSE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
            }
        } else if (resultState instanceof ResultState.Error) {
            ErrorModel error = ((ResultState.Error) resultState).error;
            // Without an ErrorModel in the state, only the generic title is shown, with no message
            // and a callback that just returns Unit.
            if (error == null) {
                preferencesFragment.showError(new ErrorModel(preferencesFragment.getString(R.string.generic_error_title), null, () -> Unit.INSTANCE, null, null));
            } else {
                preferencesFragment.showError(error);
            }
        } else if (resultState instanceof ResultState.NetworkError) {
            // Unlike the edit screen's observer, this uses network_error_message and passes the
            // network-error drawable as the fifth argument.
            preferencesFragment.showError(new ErrorModel(preferencesFragment.getString(R.string.network_error_title), preferencesFragment.getString(R.string.network_error_message), () -> Unit.INSTANCE, null, Integer.valueOf(R.drawable.ic_network_error)));
        } else if (resultState instanceof ResultState.Success) {
            // Success data is cast to Profile, so any other payload type throws ClassCastException
            // here.
            Profile profile = (Profile) ((ResultState.Success) resultState).data;
            FragmentPreferencesBinding fragmentPreferencesBinding4 = preferencesFragment.viewDataBinding;
            if (fragmentPreferencesBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            } else {
                fragmentPreferencesBinding4.preferencesContainer.setVisibility(View.VISIBLE);
                FragmentPreferencesBinding fragmentPreferencesBinding5 = preferencesFragment.viewDataBinding;
                if (fragmentPreferencesBinding5 != null) {
                    fragmentPreferencesBinding5.loadingView.setVisibility(View.GONE);
                    FragmentPreferencesBinding fragmentPreferencesBinding6 = preferencesFragment.viewDataBinding;
                    if (fragmentPreferencesBinding6 != null) {
                        fragmentPreferencesBinding6.setShowLoading(Boolean.FALSE);
                        FragmentPreferencesBinding fragmentPreferencesBinding7 = preferencesFragment.viewDataBinding;
                        if (fragmentPreferencesBinding7 != null) {
                            // The audio preference string from the profile is shown exactly as
                            // returned.
                            fragmentPreferencesBinding7.audioPreferencesText.setText(profile.getAudioPreferences());
                            boolean showSubtitles = profile.getShowSubtitles();
                            String turnOn = preferencesFragment.getString(R.string.subtitle_turn_on);
                            Intrinsics.checkNotNullExpressionValue(turnOn, "getString(R.string.subtitle_turn_on)");
                            String turnOff = preferencesFragment.getString(R.string.subtitle_turn_off);
                            Intrinsics.checkNotNullExpressionValue(turnOff, "getString(R.string.subtitle_turn_off)");
                            String subtitleText;
                            // Example: getShowSubtitles true gives the subtitle_turn_on string and
                            // false gives subtitle_turn_off. Both strings are null-checked first.
                            if (showSubtitles) {
                                subtitleText = turnOn;
                            } else {
                                subtitleText = turnOff;
                            }
                            FragmentPreferencesBinding fragmentPreferencesBinding8 = preferencesFragment.viewDataBinding;
                            if (fragmentPreferencesBinding8 != null) {
                                fragmentPreferencesBinding8.subtitlePreferencesText.setText(subtitleText);
                                FragmentPreferencesBinding fragmentPreferencesBinding9 = preferencesFragment.viewDataBinding;
                                if (fragmentPreferencesBinding9 != null) {
                                    MaterialButton materialButton = fragmentPreferencesBinding9.editButton;
                                    Intrinsics.checkNotNullExpressionValue(materialButton, "viewDataBinding.btEditPreferences");
                                    // The listener built here holds the profile from this Success,
                                    // so a click navigates with the profile loaded at that point.
                                    app.ui.ViewUtils.setClickListener(materialButton, new NavigateToEditPreferencesAction(preferencesFragment, profile));
                                    // Returning here skips the throws below, which run only when
                                    // one of the nested binding reads found null.
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        }
    }
}
