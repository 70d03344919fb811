package app.player.remote;

import com.outline.common.util.StringBuilderUtil;

import app.reflect.k;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

/**
 * Creates MoviesService from a named Retrofit rather than the unqualified one the video and
 * profile services use.
 */
public final class MoviesServiceFactory extends Lambda implements Function2 {
    public static final MoviesServiceFactory INSTANCE = new MoviesServiceFactory();

    public MoviesServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        b0.f.c.m.a scope = (b0.f.c.m.a) obj;
        b0.f.c.j.a parameters = (b0.f.c.j.a) obj2;
        k.e(scope, "$this$factory");
        k.e(parameters, "it");
        // The "retrofitXml" name picks which Retrofit is resolved. Changing the string here
        // changes the instance used for MoviesService only.
        k.f("retrofitXml", "name");
        b0.f.c.k.b qualifier = new b0.f.c.k.b("retrofitXml");
        Retrofit retrofit = (Retrofit) scope.b(y_2.a(Retrofit.class), qualifier, null);
        b0.f.c.i.a module = VideoModule.module;
        return (MoviesService) StringBuilderUtil.createService(retrofit, "retrofit", MoviesService.class, "retrofit.create(MoviesService::class.java)");
    }
}
