/*
 * Koin creator for InAppViewModel. Each call resolves LoginController, PurchaseApi and
 * AuthDataSource from the scope by class with no qualifier, and passes them to the constructor in
 * that order. ModuleDefinition registers it as a factory, so every request builds a new view
 * model. If any dependency has no definition, Koin's get throws and no view model is created.
 */
package app.purchase;

import app.login.data.AuthDataSource;
import app.purchase2.PurchaseApi;
import app.session2.LoginController;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ViewModelCreator extends Lambda<InAppViewModel> implements Function2<Scope, DefinitionParameters, InAppViewModel> {
    public static final ViewModelCreator INSTANCE = new ViewModelCreator();

    @Override
    public InAppViewModel invoke(Scope scope, DefinitionParameters parameters) {
        return new InAppViewModel((LoginController) scope.get(Reflection.getOrCreateKotlinClass(LoginController.class), null, null), (PurchaseApi) scope.get(Reflection.getOrCreateKotlinClass(PurchaseApi.class), null, null), (AuthDataSource) scope.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null));
    }

    public ViewModelCreator() {
        super(2);
    }
}
