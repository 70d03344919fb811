package app.login.firstaccess

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The Kotlin form of ProfileViewModel's account-info update, loads and avatar fetch that the
 * first-access screens call (the Java class keeps only the merge with its mask): a null argument
 * keeps the current value.
 */
fun ProfileViewModel.updateAccountInfo(
    id: String? = null,
    name: String? = null,
    email: String? = null,
    cpf: String? = null,
    marketingEnabled: Boolean? = null,
    profilePicture: String? = null,
    profileName: String? = null,
    birthday: String? = null,
    showSubtitles: Boolean? = null,
    audioPreferences: String? = null,
    terms: Boolean? = null,
) = ProfileViewModel.`updateAccountInfo$default`(
    this, id, name, email, cpf, marketingEnabled, profilePicture, profileName, birthday, showSubtitles, audioPreferences, terms, 0
)

fun ProfileViewModel.loadProfile() {
    viewModelScope.launch { loadProfile(this@loadProfile) }
}

fun ProfileViewModel.fetchAvatars() {
    viewModelScope.launch { loadAvatars(this@fetchAvatars) }
}
