package app.menu.data;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.menu.model.MenuModel;

/**
 * The only dependency MenuServiceFactory resolves for MenuRepositoryImpl.
 */
public interface MenuApi {
  Object fetchMenu(d.v.d_2<? super ResultState<MenuModel>> continuation);
}
