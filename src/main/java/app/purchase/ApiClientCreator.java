package app.purchase;

import com.selvoro.globovendassdk.domain.entity.Environment;

import vending.bridge.SdkGateway;
import vending.bridge.VendingSdkGateway;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ApiClientCreator extends Lambda implements Function2<b0.f.c.m.a, b0.f.c.j.a, SdkGateway> {
    public static final ApiClientCreator INSTANCE = new ApiClientCreator();

    @Override
    public SdkGateway invoke(b0.f.c.m.a scope, b0.f.c.j.a parameters) {
        b0.f.c.m.a single = scope;
        Object environment = single.b(Reflection.getOrCreateKotlinClass(Environment.class), null, null);
        return new VendingSdkGateway((Environment) environment);

    }

    public ApiClientCreator() {
        super(2);
    }
}
