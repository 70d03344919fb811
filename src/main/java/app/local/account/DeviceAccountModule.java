/*
 * Holds the Koin module that registers the device account store and its DAO.
 */
package app.local.account;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class DeviceAccountModule {
    public static final Module module = ModuleKt.module(false, false, DeviceAccountModuleInit.INSTANCE);
}
