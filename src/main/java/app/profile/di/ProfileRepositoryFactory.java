/*
 * Koin factory for ProfileRemoteSource. It resolves the unqualified ProfileService and Moshi,
 * checks both, and returns a new ProfileDataSourceImpl wrapping them.
 */
package app.profile.di;

import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;
import org.koin.core.scope.Scope;

public final class ProfileRepositoryFactory extends Lambda implements Function2 {
    public static final ProfileRepositoryFactory INSTANCE = new ProfileRepositoryFactory();

    public ProfileRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // Runs ProfileServiceFactory, so each data source gets its own service proxy.
        ProfileService profileService = (ProfileService) scope.get(Reflection.getOrCreateKotlinClass(ProfileService.class), null, null);
        Moshi moshi = (Moshi) scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
        Module module = ProfileModule.module;
        // Throws NullPointerException if either lookup returned null, before ProfileDataSourceImpl
        // is built.
        Intrinsics.checkNotNullParameter(profileService, "profileService");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        return new ProfileDataSourceImpl(profileService, moshi);
    }
}
