package app.login

import app.state.ValueHolder
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.login.model.SignUpRequest
import br.com.jalvenex.data.model.AccountInfo
import br.com.jalvenex.login.LoginViewModel

internal suspend fun LoginViewModel.createAccountProfile(accountInfo: AccountInfo?) {
    // A null account info does nothing: no Loading state is posted and no sign-up request is sent.
    accountInfo.takeIf { it != null }?.let {
        this.authResponseState.value = ValueHolder(ResultState.Loading)

        val signUpRequest =
            if (authRequest?.authProvider == "id_globo") {
                SignUpRequest(
                    provider = authRequest?.authProvider,
                    globoId = it.id,
                    email = it.email,
                    marketingOptIn = it.marketingEnabled,
                    name = it.profileName,
                    icon = it.profilePicture?.toInt(),
                    birthday = convertDate(it.birthday),
                    subtitlesEnabled = it.showSubtitles,
                    audioPreferences = it.audioPreferences
                )
            } else {
                SignUpRequest(
                    provider = authRequest?.authProvider,
                    token = authRequest?.authToken,
                    fullName = it.name,
                    email = it.email,
                    cpf = it.cpf,
                    marketingOptIn = it.marketingEnabled,
                    name = it.profileName,
                    icon = it.profilePicture?.toInt(),
                    birthday = convertDate(it.birthday),
                    subtitlesEnabled = it.showSubtitles,
                    audioPreferences = it.audioPreferences
                )
            }
        // Observers keep seeing Loading until this result replaces it.
        val authResult = loginRepository.getAuthBySignUp(signUpRequest)
        authResponseState.value = ValueHolder(authResult)
    }
}
