/*
 * Declares the three operations on stored device accounts, each keyed by external id.
 */
package app.local.account;

import br.com.jalvenex.local.account.DeviceAccountLocal;

public interface DeviceAccountDao {
    void deleteByExternalId(String externalId);

    DeviceAccountLocal findByExternalId(String externalId);

    void insert(DeviceAccountLocal deviceAccountLocal);
}
