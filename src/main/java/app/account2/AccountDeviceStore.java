package app.account2;

import br.com.jalvenex.data.account.AccountDevice;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Define the contract to operate with account
 * device objects.
 */
public interface AccountDeviceStore {

    /**
     * Compiled suspend forms; getDevice resumes with the device for the given id.
     */
    Object saveDevice(AccountDevice data, Continuation<? super Unit> callback);

    Object getDevice(String id, Continuation<? super AccountDevice> callback);

    Object removeDevice(String id, Continuation<? super Unit> callback);

}
