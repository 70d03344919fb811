/*
 * Copies the repository's cookie-banner-shown value into the model's mutable cookie banner holder.
 */
package app.account

import br.com.jalvenex.account.AccountViewModel

class ShouldShowCookieBannerJob(
    private val model: AccountViewModel
) {

    suspend fun execute() {
        model.mutableCookieBanner.value = model.accountRepository.getCookieBannerShowed()
    }

}
