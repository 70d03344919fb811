package app.purchase;

import app.login.data.AuthDataSource;
import app.purchase2.PurchaseApi;
import app.session2.LoginController;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelCreator extends Lambda implements Function2<b0.f.c.m.a, b0.f.c.j.a, InAppViewModel> {
    public static final ViewModelCreator INSTANCE = new ViewModelCreator();

    @Override
    public InAppViewModel invoke(b0.f.c.m.a scope, b0.f.c.j.a parameters) {
        b0.f.c.m.a viewModel = scope;
        return new InAppViewModel((LoginController) viewModel.b(Reflection.getOrCreateKotlinClass(LoginController.class), null, null), (PurchaseApi) viewModel.b(Reflection.getOrCreateKotlinClass(PurchaseApi.class), null, null), (AuthDataSource) viewModel.b(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null));
    }

    public ViewModelCreator() {
        super(2);
    }
}
