/*
 * Holds a profile being edited and runs delete, avatar-loading and save requests. Each outcome
 * goes into a MutableLiveData and is exposed through a read-only LiveData backed by the same
 * object. updateProfile merges partial edits into profileInfoData. saveProfile normalizes the
 * birthday through updateProfile, then sends the merged ProfileInfo to the repository. Delete and
 * avatar loading are handed to helper classes, which write back into deleteResultData and
 * avatarsData.
 */
package app.settings.profileinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.ValueHolder
import app.profile2.ProfileDataSource
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Avatar
import br.com.jalvenex.data.model.ProfileInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class ProfileInfoViewModel(
    internal val profileRepository: ProfileDataSource,
) : ViewModel() {

    /**
     * This is public and mutable so DeleteProfileCoroutine can set it; deleteResult is the same
     * object, typed read-only.
     */
    @JvmField val deleteResultData = MutableLiveData<ValueHolder<ResultState<Unit>>>()
    val deleteResult: LiveData<ValueHolder<ResultState<Unit>>> = deleteResultData

    private val saveResultData = MutableLiveData<ValueHolder<ResultState<Unit>>>()
    val saveResult: LiveData<ValueHolder<ResultState<Unit>>> = saveResultData

    internal val avatarsData = MutableLiveData<ResultState<List<Avatar>>>()
    val avatars: LiveData<ResultState<List<Avatar>>> = avatarsData

    private val profileInfoData = MutableLiveData<ProfileInfo>()
    val profileInfo: LiveData<ProfileInfo> = profileInfoData

    fun deleteProfile(profileId: String, jwtToken: String) {
        viewModelScope.launch {
            DeleteProfileCoroutine(this@ProfileInfoViewModel, profileId, jwtToken).run()
        }
    }

    fun loadAvatars() {
        viewModelScope.launch {
            LoadAvatarsCoroutine(this@ProfileInfoViewModel).run()
        }
    }

    fun updateProfile(
        picture: String? = null,
        name: String? = null,
        email: String? = null,
        birthday: String? = null,
        kidMode: Boolean? = null,
    ) {
        // The value is null until the first update, so every field then falls back to null.
        val profileInfo = profileInfoData.value

        val profileName = name ?: profileInfo?.name
        val profilePicture = picture ?: profileInfo?.profilePicture

        // An empty string clears the field, null keeps the current value
        val profileBirthday =
            when {
                // For example, "" clears the birthday, null keeps the stored one, and "01/02/2000"
                // replaces it as given.
                birthday == "" -> null
                birthday.isNullOrEmpty() -> profileInfo?.birthday
                else -> birthday
            }
        val profileEmail =
            when {
                email == "" -> null
                email.isNullOrEmpty() -> profileInfo?.email
                else -> email
            }
        // kidMode has no clearing case; null always keeps the current value.
        val profileKidMode = kidMode ?: profileInfo?.kidMode

        profileInfoData.value =
            ProfileInfo(
                profileName,
                profilePicture,
                profileBirthday,
                profileEmail,
                profileKidMode,
            )
    }

    fun saveProfile(profileId: String?, jwtToken: String) {
        val profileInfo = profileInfoData.value
        // Converts the birthday from dd/MM/yyyy to yyyy-MM-dd before saving
        val birthday =
            if (profileInfo?.birthday?.contains('/') == true) {
                val formatter = SimpleDateFormat("yyyy-MM-dd", Locale("PT", "BR"))
                val formatter2 = SimpleDateFormat("dd/MM/yyyy", Locale("PT", "BR"))
                // A birthday that contains '/' but does not match dd/MM/yyyy makes parse throw
                // ParseException, which is not caught here.
                val date = formatter2.parse(profileInfo?.birthday ?: "")
                formatter.format(date ?: Date())
            } else {
                null
            }

        updateProfile(birthday = birthday)

        val profileInfoValue = profileInfoData.value
        // updateProfile always assigns a new ProfileInfo, so this block runs on every call to
        // saveProfile.
        profileInfoValue?.run {
            // Loading is set right away, before the launch, so observers see it before the
            // repository responds.
            saveResultData.value = ValueHolder(ResultState.Loading)
            viewModelScope.launch {
                val result =
                    profileRepository.saveProfile(
                        profileId,
                        this@run,
                        jwtToken,
                    )
                // viewModelScope runs on the main dispatcher, so setting value directly after the
                // suspend call is allowed.
                saveResultData.value = ValueHolder(result)
            }
        }
    }
}
