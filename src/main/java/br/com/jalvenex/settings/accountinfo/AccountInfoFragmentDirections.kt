package br.com.jalvenex.settings.accountinfo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.quarerio.android.R

/**
 * The navigation actions from the account info section, in the form Safe Args generates them.
 */
class AccountInfoFragmentDirections private constructor() {
    companion object {
        fun actionInfoToEditAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_info_to_edit_account)
    }
}
