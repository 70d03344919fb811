/*
 * Starts pin validation from the pin input. When the text reaches exactly four characters, it
 * builds a PinValidation from the text and the fragment's scope. It then posts Loading to the view
 * model's pinState and launches a ValidatePinJob in the view model's coroutine scope, so observers
 * of pinState see Loading posted before the job starts.
 */
package app.pin2;

import android.text.Editable;
import android.text.TextWatcher;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.PinValidation;
import br.com.jalvenex.validatepin.ValidatePinDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * TextWatcher that triggers pin validation when 4 characters are entered
 */
public final class PinTextWatcher implements TextWatcher {
   public final ValidatePinDialogFragment fragment;

   public PinTextWatcher(ValidatePinDialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      if (editable != null) {
         ValidatePinDialogFragment fragment = this.fragment;
         // The check is equality, not at-least: a fifth character does not trigger. Deleting a
         // digit and typing it again reaches length 4 again and launches another job.
         if (editable.toString().length() == 4) {
            PinViewModel viewModel = fragment.getViewModel();
            String scope;
            // A null fragment scope becomes an empty string, so PinValidation always receives a
            // value.
            PinValidation pinValidation = new PinValidation(editable.toString(), (scope = fragment.scope) == null ? "" : scope);
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(pinValidation, "pinValidation");
            viewModel.pinState.postValue(ResultState.Loading.INSTANCE);
            // viewModelScope ties the job to the view model, so it is cancelled when the view
            // model is cleared, not when the dialog is dismissed.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new ValidatePinJob(viewModel, pinValidation).execute(continuation));
         }
      }

   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
