package app.player;

import android.telephony.TelephonyManager;

import d.a.a.a.v0.m.n1.c;
import app.reflect.k;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves the network operator name for the "networkOperatorName" String definition.
 */
public final class NetworkOperatorResolver extends Lambda implements Function2<b0.f.c.m.a, b0.f.c.j.a, String> {
    public static final NetworkOperatorResolver INSTANCE = new NetworkOperatorResolver();

    public NetworkOperatorResolver() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public String invoke(b0.f.c.m.a scope, b0.f.c.j.a parameters) {
        String networkOperatorName;
        k.e(scope, "$this$single");
        k.e(parameters, "it");
        TelephonyManager telephonyManager = (TelephonyManager) c.k(scope).getSystemService("phone");
        // Never returns null: a missing TelephonyManager or a missing operator name both give an
        // empty string.
        return (telephonyManager == null || (networkOperatorName = telephonyManager.getNetworkOperatorName()) == null) ? "" : networkOperatorName;
    }
}
