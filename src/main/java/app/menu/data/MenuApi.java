/*
 * Declares the one call that fetches the menu, yielding it inside a ResultState.
 */
package app.menu.data;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.menu.model.MenuModel;
import kotlin.coroutines.Continuation;

public interface MenuApi {
  Object getMenu(Continuation<? super ResultState<MenuModel>> continuation);
}
