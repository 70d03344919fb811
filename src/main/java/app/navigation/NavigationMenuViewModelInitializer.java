/*
 * Koin definition factory for NavigationMenuViewModel. invoke takes the Scope as its first
 * argument and leaves the second unused. It resolves five dependencies by class, with no qualifier
 * or parameters, in the order the constructor takes them. A missing binding fails in scope.get,
 * and a binding of another type fails at its cast.
 */
package app.navigation;

import app.menu.data.MenuRepository;
import app.menu.data.MenuView;
import app.profile2.ProfileDataSource;
import app.session2.SessionManager2;
import app.toggles2.ToggleRepository;

import br.com.jalvenex.navigation.menu.NavigationMenuViewModel;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class NavigationMenuViewModelInitializer extends Lambda implements Function2 {
    /**
     * A single stateless instance shared by every call.
     */
    public static final NavigationMenuViewModelInitializer INSTANCE = new NavigationMenuViewModelInitializer();

    public NavigationMenuViewModelInitializer() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        return new NavigationMenuViewModel((MenuRepository) scope.get(Reflection.getOrCreateKotlinClass(MenuRepository.class), null, null),
                (ProfileDataSource) scope.get(Reflection.getOrCreateKotlinClass(ProfileDataSource.class), null, null),
                (MenuView) scope.get(Reflection.getOrCreateKotlinClass(MenuView.class), null, null),
                (SessionManager2) scope.get(Reflection.getOrCreateKotlinClass(SessionManager2.class), null, null),
                (ToggleRepository) scope.get(Reflection.getOrCreateKotlinClass(ToggleRepository.class), null, null));
    }
}
