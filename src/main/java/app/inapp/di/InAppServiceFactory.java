package app.inapp.di;

import com.outline.common.util.StringBuilderUtil;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

/**
 * Creates InAppService from the unqualified Retrofit. InAppRepositoryFactory resolves this type
 * for the purchase data source.
 */
public final class InAppServiceFactory extends Lambda implements Function2 {
    public static final InAppServiceFactory INSTANCE = new InAppServiceFactory();

    public InAppServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Retrofit retrofit = (Retrofit) StringBuilderUtil.resolve((b0.f.c.m.a) obj, "$this$factory", (b0.f.c.j.a) obj2, "it", Retrofit.class, null, null);
        b0.f.c.i.a module = InAppModule.module;
        return (InAppService) StringBuilderUtil.createService(retrofit, "retrofit", InAppService.class, "retrofit.create(InAppService::class.java)");
    }
}
