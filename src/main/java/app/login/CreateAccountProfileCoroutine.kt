/*
 * Extension on LoginViewModel that turns account details into a sign-up request and posts the
 * outcome to authResponseState. A null accountInfo does nothing. Otherwise Loading is posted, then
 * the request is built with one of two field sets chosen by the authProvider of authRequest. The
 * request goes through loginRepository.getAuthBySignUp, and its result is posted.
 */
package app.login

import app.state.ValueHolder
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.login.model.SignUpRequest
import br.com.jalvenex.data.model.AccountInfo
import br.com.jalvenex.login.LoginViewModel

internal suspend fun LoginViewModel.createAccountProfile(accountInfo: AccountInfo?) {
    accountInfo.takeIf { it != null }?.let {
        this.authResponseState.value = ValueHolder(ResultState.Loading)

        // When authProvider equals the literal compared here, the request carries the account id
        // and no auth token, name or cpf. Any other or null provider sends the token, name and cpf
        // instead of the id.
        val signUpRequest =
            if (authRequest?.authProvider == "id_globo") {
                SignUpRequest(
                    authProvider = authRequest?.authProvider,
                    id = it.id,
                    email = it.email,
                    marketingEnabled = it.marketingEnabled,
                    profileName = it.profileName,
                    profilePicture = it.profilePicture?.toInt(),
                    birthday = convertDate(it.birthday),
                    showSubtitles = it.showSubtitles,
                    audioPreferences = it.audioPreferences
                )
            } else {
                SignUpRequest(
                    authProvider = authRequest?.authProvider,
                    authToken = authRequest?.authToken,
                    name = it.name,
                    email = it.email,
                    cpf = it.cpf,
                    marketingEnabled = it.marketingEnabled,
                    profileName = it.profileName,
                    profilePicture = it.profilePicture?.toInt(),
                    birthday = convertDate(it.birthday),
                    showSubtitles = it.showSubtitles,
                    audioPreferences = it.audioPreferences
                )
            }
        val authResult = loginRepository.getAuthBySignUp(signUpRequest)
        authResponseState.value = ValueHolder(authResult)
    }
}
