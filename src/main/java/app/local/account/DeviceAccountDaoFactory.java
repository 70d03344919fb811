package app.local.account;

import br.com.jalvenex.local.AppDatabase;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class DeviceAccountDaoFactory extends Lambda implements Function2 {
    public static final DeviceAccountDaoFactory INSTANCE = new DeviceAccountDaoFactory();

    public DeviceAccountDaoFactory() {
        super(2);
    }

    // Resolves the AppDatabase from the scope and hands out its account DAO.
    @Override
    public Object invoke(Object receiver, Object params) {
        // If deviceAccountDao() returned another type, the DeviceAccountDao cast in
        // DeviceAccountRepositoryFactory would throw ClassCastException.
        return ((AppDatabase) ((Scope) receiver).get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null)).deviceAccountDao();
    }
}
