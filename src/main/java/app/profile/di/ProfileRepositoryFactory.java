package app.profile.di;

import com.outline.common.util.StringBuilderUtil;
import com.squareup.moshi.Moshi;

import app.reflect.k;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Registered under ProfileRemoteSource. It builds ProfileDataSourceImpl from the ProfileService
 * above and the unqualified Moshi, both resolved from one scope.
 */
public final class ProfileRepositoryFactory extends Lambda implements Function2 {
    public static final ProfileRepositoryFactory INSTANCE = new ProfileRepositoryFactory();

    public ProfileRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        b0.f.c.m.a scope = (b0.f.c.m.a) obj;
        ProfileService profileService = (ProfileService) StringBuilderUtil.resolve(scope, "$this$factory", (b0.f.c.j.a) obj2, "it", ProfileService.class, null, null);
        Moshi moshi = (Moshi) scope.b(y_2.a(Moshi.class), null, null);
        // Read only to force ProfileModule to initialize.
        b0.f.c.i.a module = ProfileModule.module;
        k.e(profileService, "profileService");
        k.e(moshi, "moshi");
        return new ProfileDataSourceImpl(profileService, moshi);
    }
}
