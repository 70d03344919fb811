package app.navigation;

import app.menu.data.MenuRepository;
import app.menu.data.MenuView;
import app.profile2.ProfileDataSource;
import app.core.session.SessionManager;
import app.toggles2.ToggleRepository;

import br.com.jalvenex.navigation.menu.NavigationMenuViewModel;

import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

public final class NavigationMenuViewModelInitializer extends d.x.b.l implements Function2 {
    public static final NavigationMenuViewModelInitializer INSTANCE = new NavigationMenuViewModelInitializer();

    public NavigationMenuViewModelInitializer() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        b0.f.c.m.a scope = (b0.f.c.m.a) o;
        // Argument order follows the constructor; a binding of the wrong type fails here with
        // ClassCastException.
        return new NavigationMenuViewModel((MenuRepository) scope.b(y_2.a(MenuRepository.class), null, null),
                (ProfileDataSource) scope.b(y_2.a(ProfileDataSource.class), null, null),
                (MenuView) scope.b(y_2.a(MenuView.class), null, null),
                (SessionManager) scope.b(y_2.a(SessionManager.class), null, null),
                (ToggleRepository) scope.b(y_2.a(ToggleRepository.class), null, null));
    }
}
