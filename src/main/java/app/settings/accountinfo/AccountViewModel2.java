/*
 * View model for viewing and editing account data. It exposes three LiveData streams, result,
 * updateState and accountPut, each the read-only face of a MutableLiveData the class writes.
 * accountPut is the pending edit that the edit-form input handlers build up one field at a time
 * through updateAccount.
 */
package app.settings.accountinfo;

import androidx.lifecycle.LiveData;

import app.account2.AccountRemoteApi;
import app.state.ValueHolder;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.AccountPut;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class AccountViewModel2 extends ViewModel {
    public final AccountRemoteApi accountRepository;
    public final LiveData<AccountPut> accountPut;
    public final MutableLiveData<ValueHolder<ResultState<Unit>>> mutableResult;
    public final MutableLiveData<AccountPut> mutableAccountPut;
    public final MutableLiveData<ValueHolder<ResultState<Unit>>> mutableUpdateState;
    public final LiveData<ValueHolder<ResultState<Unit>>> result;
    public final LiveData<ValueHolder<ResultState<Unit>>> updateState;

    public AccountViewModel2(AccountRemoteApi accountRemoteApi) {
        Intrinsics.checkNotNullParameter(accountRemoteApi, "accountRepository");
        this.accountRepository = accountRemoteApi;
        // Each mutable holder and its exposed LiveData field are the same object, so setting the
        // mutable one notifies observers of the exposed one.
        MutableLiveData<ValueHolder<ResultState<Unit>>> resultData = new MutableLiveData<>();
        this.mutableResult = resultData;
        this.result = resultData;
        MutableLiveData<AccountPut> accountPutData = new MutableLiveData<>();
        this.mutableAccountPut = accountPutData;
        this.accountPut = accountPutData;
        MutableLiveData<ValueHolder<ResultState<Unit>>> updateStateData = new MutableLiveData<>();
        this.mutableUpdateState = updateStateData;
        this.updateState = updateStateData;
    }

    // Each set bit in mask leaves that argument null, so the current value is kept; an empty cpf clears it
    /**
     * Asks for the confirmation e-mail again; the outcome arrives through result.
     */
    public final void resendConfirmation() {
        // Launched in viewModelScope with default start and no added context, so the work ends
        // when the view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ResendEmailContinuation(this).resend(continuation));
    }

    /**
     * Builds a new AccountPut by merging the arguments with the current value and sets it. Because
     * it uses setValue, it must run on the main thread.
     */
    public static void updateAccount(AccountViewModel2 viewModel, String name, String email, String cpf, Boolean marketingEnabled, int mask) {
        if ((mask & 1) != 0) {
            name = null;
        }
        if ((mask & 2) != 0) {
            email = null;
        }
        if ((mask & 4) != 0) {
            cpf = null;
        }
        if ((mask & 8) != 0) {
            marketingEnabled = null;
        }
        // Worked example: the current value is (name N, e-mail E, cpf C, marketing true). A call
        // with e-mail F and mask 13 drops name, cpf and marketing, so the result is (N, F, C,
        // true).
        MutableLiveData<AccountPut> accountPutData = viewModel.mutableAccountPut;
        // Only cpf treats an empty string specially. An empty name or e-mail is stored as empty,
        // which the edit button observer reads as missing.
        String newName = name;
        if (name == null) {
            AccountPut current = accountPutData.getValue();
            newName = current != null ? current.getName() : null;
        }
        String newEmail = email;
        if (email == null) {
            AccountPut current = accountPutData.getValue();
            newEmail = current != null ? current.getEmail() : null;
        }
        String newCpf = cpf;
        // Cpf has three cases: an empty string stores null, null keeps the current cpf, and
        // anything else is stored as given.
        if (!Intrinsics.areEqual(cpf, "")) {
            if (cpf == null || cpf.length() == 0) {
                AccountPut current = accountPutData.getValue();
                newCpf = null;
                if (current != null) {
                    newCpf = current.getCpf();
                }
            }
        } else {
            newCpf = null;
        }
        Boolean newMarketingEnabled = marketingEnabled;
        if (marketingEnabled == null) {
            AccountPut current = accountPutData.getValue();
            newMarketingEnabled = current != null ? current.getMarketingEnabled() : null;
        }
        // With no current value, each kept field becomes null. The fifth AccountPut field is
        // always null here.
        accountPutData.setValue(new AccountPut(newName, newEmail, newCpf, newMarketingEnabled, null));
    }
}
