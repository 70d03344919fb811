package app.menu.data;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.menu.model.MenuModel;

/**
 * Has the same result type as MenuApi.fetchMenu; MenuModuleDefinition registers MenuRepositoryImpl
 * under it.
 */
public interface MenuRepository {
  Object loadMenu(d.v.d_2<? super ResultState<MenuModel>> continuation);
}
