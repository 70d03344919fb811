package br.com.jalvenex.settings.accountinfo

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import br.com.jalvenex.data.model.Account
import br.com.quarerio.android.R

/**
 * The navigation actions from the account info section, in the form Safe Args generates them.
 */
class AccountInfoFragmentDirections private constructor() {
    companion object {
        /** The edit screen fills its form from the "account" argument. */
        fun actionInfoToEditAccount(account: Account? = null): NavDirections = object : NavDirections {
            override fun getActionId() = R.id.action_info_to_edit_account

            override fun getArguments() = bundleOf("account" to account)
        }
    }
}
