/*
 * Runs once security validation yields a token. It takes the pending account changes held in the
 * view model and posts a Loading state so observers can show progress. It then starts a coroutine
 * in the view model's scope that sends those changes together with the token.
 */
package app.settings.accountinfo;

import app.state.ValueHolder;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.AccountPut;
import br.com.jalvenex.settings.accountinfo.EditAccountFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AccountSaveCallback extends Lambda implements Function1 {
    public final EditAccountFragment this$0;

    public AccountSaveCallback(EditAccountFragment editAccountFragment) {
        super(1);
        this.this$0 = editAccountFragment;
    }

    @Override
    public Object invoke(Object obj) {
        String securityToken = (String) obj;
        AccountViewModel2 viewModel = this.this$0.getViewModel();
        AccountPut accountPut = viewModel.accountPut.getValue();
        // With no pending changes, nothing is posted or launched, so observers see no state change
        // at all.
        if (accountPut != null) {
            viewModel.mutableUpdateState.postValue(new ValueHolder<>(ResultState.Loading.INSTANCE));
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new UpdateAccountInfoContinuation(viewModel, accountPut, securityToken).update(continuation));
        }
        return Unit.INSTANCE;
    }
}
