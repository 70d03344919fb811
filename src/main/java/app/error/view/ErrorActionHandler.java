/*
 * Runs the action attached to the error model bound in a generic error layout, if one is set. The
 * model is read when the handler is invoked, so it reflects whatever model the binding holds at
 * that moment.
 */
package app.error.view;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBindingImpl;
import br.com.jalvenex.data.model.ErrorModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ErrorActionHandler implements Function1 {
   public final ErrorHolder view;

   public ErrorActionHandler(ErrorHolder view, int id) {
      this.view = view;
   }

   @Override
   public Object invoke(Object o) {
      ErrorModel model = ((LayoutViewGenericErrorBindingImpl) view).mModel;
      if (model != null) {
         Function0<Unit> action = model.getAction();
         if (action != null) {
            return action.invoke();
         }
      }
      return null;
   }

   public interface ErrorHolder {}
}
