/*
 * Declares the menu load call that Koin binds to MenuRepositoryImpl.
 */
package app.menu.data;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.menu.model.MenuModel;
import kotlin.coroutines.Continuation;

public interface MenuRepository {
  Object loadMenu(Continuation<? super ResultState<MenuModel>> continuation);
}
