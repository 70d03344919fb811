package app.player.remote;

import app.player.remote.concurrency.ConcurrencyRemoteDataSource;
import app.player.remote.concurrency.ConcurrencyService;

import com.outline.common.util.StringBuilderUtil;

import app.reflect.k;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Registered under ConcurrencyRemoteSource. It builds a ConcurrencyRemoteDataSource around the
 * ConcurrencyService registered by ConcurrencyServiceFactory in the same module.
 */
public final class ConcurrencyRepositoryFactory extends Lambda implements Function2 {
    public static final ConcurrencyRepositoryFactory INSTANCE = new ConcurrencyRepositoryFactory();

    public ConcurrencyRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ConcurrencyService concurrencyService = (ConcurrencyService) StringBuilderUtil.resolve((b0.f.c.m.a) obj, "$this$factory", (b0.f.c.j.a) obj2, "it",
                ConcurrencyService.class, null, null);
        // Reading this field forces VideoModule to initialize before construction.
        b0.f.c.i.a module = VideoModule.module;
        k.e(concurrencyService, "concurrencyService");
        return new ConcurrencyRemoteDataSource(concurrencyService);
    }
}
