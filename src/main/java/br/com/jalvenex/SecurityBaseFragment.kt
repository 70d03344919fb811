package br.com.jalvenex

import androidx.fragment.app.Fragment
import app.pin2.PinValidatedCallback
import br.com.jalvenex.validatepin.ValidatePinDialogFragment

/**
 * A screen whose changes, or playback, the account PIN guards. requestSecurityValidation asks for
 * the PIN in the given scope ("Settings", "Playback") and hands the validation token to the action
 * once the PIN is right; a wrong PIN leaves the dialog open and the action not run.
 */
abstract class SecurityBaseFragment : Fragment() {

    fun requestSecurityValidation(scope: String, action: (String?) -> Unit) {
        val dialog = ValidatePinDialogFragment()
        dialog.scope = scope
        dialog.validatePinListener = PinValidatedCallback { token -> action(token) }
        dialog.show(childFragmentManager, ValidatePinDialogFragment::class.java.simpleName)
    }
}
