/*
 * Koin factory that creates MoviesService from the Retrofit registered under the string qualifier
 * retrofitXml. This keeps it apart from the default Retrofit that VideosService uses.
 */
package app.player.remote;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

public final class MoviesServiceFactory extends Lambda implements Function2 {
    public static final MoviesServiceFactory INSTANCE = new MoviesServiceFactory();

    public MoviesServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DefinitionParameters parameters = (DefinitionParameters) obj2;
        // Both checks throw NullPointerException on a null scope or null parameters; the
        // parameters are not read afterwards.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The checked value is a literal, so this check always passes.
        Intrinsics.checkParameterIsNotNull("retrofitXml", "name");
        StringQualifier qualifier = new StringQualifier("retrofitXml");
        // The qualifier must match the one on the Retrofit definition exactly. If no retrofitXml
        // Retrofit is registered, Koin raises an error instead of using the unqualified instance.
        Retrofit retrofit = (Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null);
        Module module = VideoModule.module;
        return (MoviesService) retrofit.create(MoviesService.class);
    }
}
