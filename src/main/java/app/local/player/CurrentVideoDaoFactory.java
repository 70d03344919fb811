package app.local.player;

import br.com.jalvenex.local.AppDatabase;

import outline.shared.code.helpers.StringBuilderUtil;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CurrentVideoDaoFactory extends Lambda implements Function2 {
    public static final CurrentVideoDaoFactory INSTANCE = new CurrentVideoDaoFactory();

    public CurrentVideoDaoFactory() {
        super(2);
    }

    // Resolves the AppDatabase from the scope and hands out its current video DAO.
    @Override
    public Object invoke(Object receiver, Object params) {
        // If r() returned another type, the CurrentVideoDao cast in CurrentVideoRepositoryFactory
        // would throw ClassCastException.
        return ((AppDatabase) StringBuilderUtil.resolve((b0.f.c.m.a) receiver, "$this$single", (b0.f.c.j.a) params, "it", AppDatabase.class, null, null)).r();
    }
}
