/*
 * Writes the result of loadProfile(true) into the profile state, without posting Loading first.
 */
package app.login.firstaccess

internal suspend fun loadProfile(viewModel: ProfileViewModel) {
    viewModel.mutableProfile.value = viewModel.profileRepository.loadProfile(true)
}
