/*
 * Backs a PIN form for creating, editing or resetting a PIN. Bound fields hold the entries,
 * updateSubmitEnabled gates the submit button, and submitForm validates again before calling the
 * account API. Set formAction, and resetToken for RESET, before submitting. Observers get Loading
 * and then the call's state through result.
 */
package app.pin

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.ValueHolder
import app.account2.AccountRemoteApi
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Pin
import br.com.jalvenex.data.model.ResetPin
import br.com.jalvenex.settings.pin.PinFormAction
import br.com.jalvenex.settings.pin.validation.PinConfirmationMatcherException
import br.com.jalvenex.settings.pin.validation.PinLengthException
import kotlinx.coroutines.launch

class PinViewModel(private val accountRepository: AccountRemoteApi) : ViewModel() {
    @JvmField val oldPin = ObservableField("")
    @JvmField val newPin = ObservableField("")
    @JvmField val confirmPin = ObservableField("")
    @JvmField val validationError = ObservableField<String>()
    @JvmField val submitEnabled = ObservableBoolean(false)

    private val mutableResult = MutableLiveData<ValueHolder<ResultState<Unit>>>()

    val result: LiveData<ValueHolder<ResultState<Unit>>>
        get() = mutableResult

    var formAction = PinFormAction.CREATE
    var resetToken: String? = null

    /**
     * An empty old PIN becomes null, so a CREATE with oldPin "" sends Pin(null, newPin).
     */
    fun buildPin(): Pin {
        return Pin(
            oldPin.get()?.takeIf { it.isNotEmpty() },
            this.newPin.get().orEmpty()
        )
    }

    /**
     * Clears any error, then requires the old, new and confirm PINs in EDIT, but only the new and
     * confirm PINs otherwise.
     */
    fun updateSubmitEnabled() {

        validationError.set(null)

        var oldPinIsValid: Boolean
        if (formAction == PinFormAction.EDIT) {
            oldPinIsValid = oldPin.get().isValidPin() and newPin.get().isValidPin()
        }
        else {
            oldPinIsValid = newPin.get().isValidPin()
        }
        val newSubmitEnabled = oldPinIsValid and confirmPin.get().isValidPin()
        if (newSubmitEnabled != submitEnabled.get()) {
            submitEnabled.set(newSubmitEnabled)
        }
    }

    /**
     * A PIN passes when it is not blank and has at least 4 chars: "123" fails, while "1234" and "
     * 12" pass.
     */
    private fun String?.isValidPin(): Boolean {
        return !isNullOrBlank() && length >= 4
    }

    fun submitForm() {
        val oldPinText: String? = oldPin.get()
        val newPinText: String? = newPin.get()
        val confirmNewPinText: String? = confirmPin.get()

        // && binds before ||, so the old PIN counts only in EDIT. These exceptions reach the
        // caller before any coroutine starts.
        if (formAction == PinFormAction.EDIT && !oldPinText.isValidPin() || !newPinText.isValidPin() || !confirmNewPinText.isValidPin()) {
            throw PinLengthException()
        }
        if (confirmNewPinText.equals(newPinText).not()) {
            throw PinConfirmationMatcherException()
        }
        viewModelScope.launch {
            mutableResult.value = ValueHolder(ResultState.Loading)
            // CREATE and EDIT both use createOrChangePin.
            val result = if (formAction != PinFormAction.RESET) {
                accountRepository.createOrChangePin(buildPin())
            } else {
                // With no resetToken, no call is made and result stays at Loading.
                resetToken?.let {
                    accountRepository.resetPin(
                        ResetPin(newPin.get().orEmpty()),
                        it
                    )
                }
            }
            result?.let { mutableResult.value = ValueHolder(it) }
        }
    }
}
