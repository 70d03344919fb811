package app.local.account;

import br.com.jalvenex.local.AppDatabase;

import outline.shared.code.helpers.StringBuilderUtil;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeviceAccountDaoFactory extends Lambda implements Function2 {
    public static final DeviceAccountDaoFactory INSTANCE = new DeviceAccountDaoFactory();

    public DeviceAccountDaoFactory() {
        super(2);
    }

    // Resolves the AppDatabase from the scope and hands out its account DAO.
    @Override
    public Object invoke(Object receiver, Object params) {
        // If p() returned another type, the DeviceAccountDao cast in
        // DeviceAccountRepositoryFactory would throw ClassCastException.
        return ((AppDatabase) StringBuilderUtil.resolve((b0.f.c.m.a) receiver, "$this$single", (b0.f.c.j.a) params, "it", AppDatabase.class, null, null)).p();
    }
}
