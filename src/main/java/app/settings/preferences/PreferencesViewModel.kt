/*
 * Holds profile settings state: loadProfile fills profile, updatePreferences merges edits into
 * preferences, and update results arrive through updateResult.
 */
package app.settings.preferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile2.ProfileDataSource
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Profile
import br.com.jalvenex.data.model.ProfilePreferences
import kotlinx.coroutines.launch

class PreferencesViewModel(
    val profileRepository: ProfileDataSource
) : ViewModel() {

    var mutableProfile = MutableLiveData<ResultState<Profile>>()
    val profile: LiveData<ResultState<Profile>> = mutableProfile
    @JvmField var mutableUpdateResult = MutableLiveData<ResultState<Unit>>()
    val updateResult: LiveData<ResultState<Unit>> = mutableUpdateResult

    var mutablePreferences = MutableLiveData<ProfilePreferences>()
    @JvmField val preferences: LiveData<ProfilePreferences> = mutablePreferences
    @JvmField var selectedAudio: String? = null

    /**
     * A null argument keeps the current value, so updatePreferences(audio = "x") keeps
     * showSubtitles. The merge reads value, which does not yet include a postValue that has not
     * been dispatched to the main thread.
     */
    fun updatePreferences(showSubtitles: Boolean? = null, audio: String? = null) {
        mutablePreferences.postValue(ProfilePreferences(
            showSubtitles ?: mutablePreferences.value?.showSubtitles,
            audio ?: mutablePreferences.value?.audioPreferences
        ))
    }

    fun loadProfile() {
        // Loading is set synchronously, before the coroutine starts, so observers see it at once.
        mutableProfile.value = ResultState.Loading
        viewModelScope.launch {
            mutableProfile.value = profileRepository.loadProfile(false)
        }
    }
}
