package app.player.remote;

import app.player.remote.concurrency.ConcurrencyService;

import com.outline.common.util.StringBuilderUtil;

import app.reflect.k;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

/**
 * Creates the ConcurrencyService that ConcurrencyRepositoryFactory resolves.
 */
public final class ConcurrencyServiceFactory extends Lambda implements Function2 {
    public static final ConcurrencyServiceFactory INSTANCE = new ConcurrencyServiceFactory();

    public ConcurrencyServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        b0.f.c.m.a scope = (b0.f.c.m.a) obj;
        b0.f.c.j.a parameters = (b0.f.c.j.a) obj2;
        k.e(scope, "$this$factory");
        k.e(parameters, "it");
        k.f("retrofitConcurrency", "name");
        // Looked up under the "retrofitConcurrency" name, not the unqualified or "retrofitXml"
        // Retrofit the other service factories use. Changing the string swaps the client for this
        // service alone.
        b0.f.c.k.b qualifier = new b0.f.c.k.b("retrofitConcurrency");
        Retrofit retrofit = (Retrofit) scope.b(y_2.a(Retrofit.class), qualifier, null);
        b0.f.c.i.a module = VideoModule.module;
        return (ConcurrencyService) StringBuilderUtil.createService(retrofit, "retrofit", ConcurrencyService.class,
                "retrofit.create(ConcurrencyService::class.java)");
    }
}
