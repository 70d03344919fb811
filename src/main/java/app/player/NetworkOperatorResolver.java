/*
 * Koin definition that reads the network operator name from the Android telephony service, and
 * yields an empty string when the service or the name is unavailable. The player module registers
 * it as a single under a string qualifier, so each Koin container resolves the name once.
 */
package app.player;

import android.telephony.TelephonyManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class NetworkOperatorResolver extends Lambda<String> implements Function2<Scope, DefinitionParameters, String> {
    public static final NetworkOperatorResolver INSTANCE = new NetworkOperatorResolver();

    public NetworkOperatorResolver() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public String invoke(Scope scope, DefinitionParameters parameters) {
        String networkOperatorName;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        TelephonyManager telephonyManager = (TelephonyManager) ModuleExtKt.androidContext(scope).getSystemService("phone");
        // A null service or a null name both fall through to the empty string, so dependents
        // always receive a non-null String.
        return (telephonyManager == null || (networkOperatorName = telephonyManager.getNetworkOperatorName()) == null) ? "" : networkOperatorName;
    }
}
