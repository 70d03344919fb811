package app.inapp.di;

import com.outline.common.util.StringBuilderUtil;
import com.squareup.moshi.Moshi;

import app.reflect.k;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Registered under PurchaseService. It builds InAppRemoteDataSource from the InAppService above
 * and the unqualified Moshi.
 */
public final class InAppRepositoryFactory extends Lambda implements Function2 {
    public static final InAppRepositoryFactory INSTANCE = new InAppRepositoryFactory();

    public InAppRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        b0.f.c.m.a scope = (b0.f.c.m.a) obj;
        InAppService inAppService = (InAppService) StringBuilderUtil.resolve(scope, "$this$factory", (b0.f.c.j.a) obj2, "it", InAppService.class, null, null);
        Moshi moshi = (Moshi) scope.b(y_2.a(Moshi.class), null, null);
        // Read only to force InAppModule to initialize.
        b0.f.c.i.a module = InAppModule.module;
        k.e(inAppService, "inAppService");
        k.e(moshi, "moshi");
        return new InAppRemoteDataSource(inAppService, moshi);
    }
}
