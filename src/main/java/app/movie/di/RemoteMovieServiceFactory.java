package app.movie.di;

import c0.Retrofit;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

public final class RemoteMovieServiceFactory extends l implements Function2<b0.f.c.m.a, b0.f.c.j.a, RemoteMovieService> {
    public static final RemoteMovieServiceFactory instance = new RemoteMovieServiceFactory();

    public RemoteMovieServiceFactory() {
        super(2);
    }

    /**
     * Builds the Retrofit proxy for RemoteMovieService. A Retrofit binding must be resolvable
     * wherever this one is looked up.
     */
    @Override // kotlin.jvm.functions.Function2
    public final RemoteMovieService invoke(b0.f.c.m.a $this$factory, b0.f.c.j.a it) {
        k.e($this$factory, "$this$factory");
        k.e(it, "it");
        Retrofit retrofit = (Retrofit) $this$factory.b(y_2.a(Retrofit.class), null, null);
        // reading the module holder makes sure it is initialized
        b0.f.c.i.a module = MovieModule.movieModule;
        k.e(retrofit, "retrofit");
        Object create = retrofit.create(RemoteMovieService.class);
        k.d(create, "retrofit.create(RemoteMovieService::class.java)");
        return (RemoteMovieService) create;
    }
}
