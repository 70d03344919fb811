/*
 * Koin factory for AccountDeviceStore. It resolves the unqualified DeviceAccountDao from the scope
 * and wraps it in a new DeviceAccountRepositoryImpl; the params argument is not read.
 */
package app.local.account;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class DeviceAccountRepositoryFactory extends Lambda implements Function2 {
    public static final DeviceAccountRepositoryFactory INSTANCE = new DeviceAccountRepositoryFactory();

    public DeviceAccountRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        return new DeviceAccountRepositoryImpl((DeviceAccountDao) scope.get(Reflection.getOrCreateKotlinClass(DeviceAccountDao.class), null, null));
    }
}
