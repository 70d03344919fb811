/*
 * Koin factory that creates VideosService from the unqualified Retrofit in the scope.
 */
package app.player.remote;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

public final class VideosServiceFactory extends Lambda implements Function2 {
    public static final VideosServiceFactory INSTANCE = new VideosServiceFactory();

    public VideosServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The definition parameters in the second argument are ignored. With no qualifier, Koin
        // picks the default Retrofit, not retrofitXml or retrofitConcurrency.
        Retrofit retrofit = (Retrofit) ((Scope) obj).get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
        Module module = VideoModule.module;
        return (VideosService) retrofit.create(VideosService.class);
    }
}
