/*
 * Implements AccountDeviceStore by copying AccountDevice fields into DeviceAccountLocal for writes
 * and back for reads, in the same five-field order, and by delegating each call to the DAO.
 */
package app.local.account;

import br.com.jalvenex.data.account.AccountDevice;
import br.com.jalvenex.local.account.DeviceAccountLocal;

import app.account2.AccountDeviceStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DeviceAccountRepositoryImpl implements AccountDeviceStore {
    public final DeviceAccountDao deviceAccountDao;

    public DeviceAccountRepositoryImpl(DeviceAccountDao deviceAccountDao) {
        this.deviceAccountDao = deviceAccountDao;
    }

    @Override
    public Object saveDevice(AccountDevice accountDevice, Continuation<? super Unit> continuation) {
        this.deviceAccountDao.insert(new DeviceAccountLocal(accountDevice.getExternalId(), accountDevice.getDeviceId(), accountDevice.getName(), accountDevice.getType(), accountDevice.getRegistrationDate()));
        return Unit.INSTANCE;
    }

    @Override
    public Object getDevice(String externalId, Continuation<? super AccountDevice> continuation) {
        DeviceAccountLocal local = this.deviceAccountDao.findByExternalId(externalId);
        if (local == null) {
            // When no row is stored, the result is null instead of an exception.
            return null;
        }
        return new AccountDevice(local.getExternalId(), local.getDeviceId(), local.getName(), local.getType(), local.getRegistrationDate());
    }

    @Override
    public Object removeDevice(String externalId, Continuation<? super Unit> continuation) {
        this.deviceAccountDao.deleteByExternalId(externalId);
        return Unit.INSTANCE;
    }
}
