package br.com.jalvenex

import androidx.fragment.app.Fragment
import app.pin2.PinValidatedCallback
import br.com.jalvenex.validatepin.ValidatePinDialogFragment

/**
 * A screen whose actions need the profile PIN first (settings changes, restricted playback).
 */
abstract class SecurityBaseFragment : Fragment() {

    /**
     * Asks for the PIN for scope ("Settings", "Playback") in the PIN dialog; once the PIN is
     * validated, action gets the validation token.
     */
    fun requestSecurityValidation(scope: String, action: (String?) -> Unit) {
        val dialog = ValidatePinDialogFragment()
        dialog.scope = scope
        dialog.validatePinListener = object : PinValidatedCallback {
            override fun onPinValidated(token: String) {
                action(token)
            }
        }
        dialog.show(childFragmentManager, ValidatePinDialogFragment::class.java.simpleName)
    }
}
