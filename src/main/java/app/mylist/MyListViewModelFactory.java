package app.mylist;

import app.session2.SessionManager2;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

public final class MyListViewModelFactory extends l implements Function2 {
    public static final MyListViewModelFactory INSTANCE = new MyListViewModelFactory();

    public MyListViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Builds a new MyListSessionViewModel on each call, taking SessionManager2 from the
        // receiver scope. The parameters are not otherwise used.
        b0.f.c.m.a scope = (b0.f.c.m.a) receiver;
        k.e(scope, "$this$viewModel");
        k.e((b0.f.c.j.a) parameters, "it");
        return new MyListSessionViewModel((SessionManager2) scope.b(y_2.a(SessionManager2.class), null, null));
    }
}
