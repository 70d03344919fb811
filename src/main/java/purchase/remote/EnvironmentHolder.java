/*
 * Static holder of the current environment; an unset null value also counts as non-production.
 */
package purchase.remote;

import com.selvoro.globovendassdk.domain.entity.Environment;

final public class EnvironmentHolder {
    public static Environment currentEnvironment;

    public static final boolean isNotProduction() {
        return currentEnvironment != Environment.PROD;
    }
}
