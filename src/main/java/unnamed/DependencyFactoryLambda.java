/*
 * Supplies two Koin definition factories for OkHttp clients as shared singleton instances, each
 * taking the resolving Scope as its first argument and ignoring the second. Index 0 resolves a
 * cache and seven interceptors from the scope and hands them to RemoteModule.provideOkHttpClient.
 * Index 1 resolves only the cache, the image-scale interceptor and the logging interceptor for
 * provideSimpleOkHttpClient.
 */
package unnamed;

import app.session.network.AppVersionInterceptor;
import app.session.network.AuthHeaderInterceptor;
import app.session.network.EmptyBodyInterceptor;
import app.session.network.ImageScaleInterceptor;
import app.session.network.SessionHeaderInterceptor;
import app.session.network.UserAgentInterceptor;

import br.com.jalvenex.data.remote.RemoteModule;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.core.scope.Scope;

public final class DependencyFactoryLambda extends Lambda implements Function2 {
    /**
     * Holds no state beyond switchIndex, so one shared instance per variant can serve every
     * resolution.
     */
    public static final DependencyFactoryLambda okHttpClientFactory = new DependencyFactoryLambda(0);
    public static final DependencyFactoryLambda simpleOkHttpClientFactory = new DependencyFactoryLambda(1);
    public final int switchIndex;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchIndex) {
            case 0:
                // Each scope.get uses no qualifier and no parameters, so every dependency needs an
                // unqualified definition visible from this scope or Koin fails the resolution;
                // argument order must follow provideOkHttpClient's parameter order.
                Scope scope = (Scope) obj;
                RemoteModule remoteModule = RemoteModule.INSTANCE;
                return remoteModule.provideOkHttpClient((Cache) scope.get(Reflection.getOrCreateKotlinClass(Cache.class), null, null), (ImageScaleInterceptor) scope.get(Reflection.getOrCreateKotlinClass(ImageScaleInterceptor.class), null, null), (AuthHeaderInterceptor) scope.get(Reflection.getOrCreateKotlinClass(AuthHeaderInterceptor.class), null, null), (SessionHeaderInterceptor) scope.get(Reflection.getOrCreateKotlinClass(SessionHeaderInterceptor.class), null, null), (AppVersionInterceptor) scope.get(Reflection.getOrCreateKotlinClass(AppVersionInterceptor.class), null, null), (UserAgentInterceptor) scope.get(Reflection.getOrCreateKotlinClass(UserAgentInterceptor.class), null, null), (EmptyBodyInterceptor) scope.get(Reflection.getOrCreateKotlinClass(EmptyBodyInterceptor.class), null, null), (HttpLoggingInterceptor) scope.get(Reflection.getOrCreateKotlinClass(HttpLoggingInterceptor.class), null, null));
            case 1:
                Scope scope2 = (Scope) obj;
                RemoteModule remoteModule2 = RemoteModule.INSTANCE;
                return remoteModule2.provideSimpleOkHttpClient((Cache) scope2.get(Reflection.getOrCreateKotlinClass(Cache.class), null, null), (ImageScaleInterceptor) scope2.get(Reflection.getOrCreateKotlinClass(ImageScaleInterceptor.class), null, null), (HttpLoggingInterceptor) scope2.get(Reflection.getOrCreateKotlinClass(HttpLoggingInterceptor.class), null, null));
        }
        // Reached only for an index other than 0 or 1, raising NullPointerException.
        throw null;
    }

    /**
     * Passes arity 2 to Lambda to match Function2.
     */
    public DependencyFactoryLambda(int switchIndex2) {
        super(2);
        this.switchIndex = switchIndex2;
    }
}
