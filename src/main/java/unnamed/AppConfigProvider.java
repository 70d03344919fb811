/*
 * Koin single definitions for three app-wide strings, chosen by variant: 0 is the API base URL, 1
 * is the version name and 2 is the package name. Each variant checks its scope and parameters for
 * null and otherwise ignores them, so the value returned never depends on the injection site.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class AppConfigProvider extends Lambda implements Function2 {
    /**
     * One shared instance per variant: BASE_URL maps to case 0, APP_VERSION to case 1 and
     * PACKAGE_NAME to case 2.
     */
    public static final AppConfigProvider BASE_URL = new AppConfigProvider(0);
    public static final AppConfigProvider APP_VERSION = new AppConfigProvider(1);
    public static final AppConfigProvider PACKAGE_NAME = new AppConfigProvider(2);

    public final int variant;

    public AppConfigProvider(int variant) {
        super(2);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
        case 0: {
            // app url
            Scope scope = (Scope)first;
            DefinitionParameters parameters = (DefinitionParameters)second;
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            // The api.url system property is read each time this branch runs and overrides the
            // built-in default only when it is set.
            Intrinsics.checkNotNullParameter(parameters, "it");
            // The trailing slash is kept because Retrofit requires a base URL to end in "/".
            // The setting api.url (the start runner and the tests) points it at the loopback stand-in.
            return System.getProperty("api.url", "https://api.streaming.example/api/v1/");
        }

        case 1: {
            // version name
            Scope scope = (Scope)first;
            DefinitionParameters parameters = (DefinitionParameters)second;
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(parameters, "it");
            // A fixed literal; it is not read from the installed package at runtime.
            return "4.6.23";
        }

        case 2: {
            // package name
            Scope scope = (Scope)first;
            DefinitionParameters parameters = (DefinitionParameters)second;
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(parameters, "it");
            // A fixed literal, returned the same way as the version name.
            return "com.example.streaming.android";
        }
        default:
            // Any other variant throws NullPointerException.
            throw null;
        }
    }
}
