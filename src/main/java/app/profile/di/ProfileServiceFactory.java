/*
 * Koin factory that creates ProfileService from the unqualified Retrofit in the scope and runs
 * again on every lookup.
 */
package app.profile.di;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;
import kotlin.jvm.internal.Reflection;
import org.koin.core.module.Module;
import org.koin.core.scope.Scope;

public final class ProfileServiceFactory extends Lambda implements Function2 {
    public static final ProfileServiceFactory INSTANCE = new ProfileServiceFactory();

    public ProfileServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument, the definition parameters, is not read.
        Retrofit retrofit = (Retrofit) ((Scope) obj).get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
        Module module = ProfileModule.module;
        return (ProfileService) retrofit.create(ProfileService.class);
    }
}
