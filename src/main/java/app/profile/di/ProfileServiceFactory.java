package app.profile.di;

import com.outline.common.util.StringBuilderUtil;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

/**
 * Creates ProfileService from the unqualified Retrofit. ProfileRepositoryFactory resolves this
 * type to build the profile data source.
 */
public final class ProfileServiceFactory extends Lambda implements Function2 {
    public static final ProfileServiceFactory INSTANCE = new ProfileServiceFactory();

    public ProfileServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Retrofit retrofit = (Retrofit) StringBuilderUtil.resolve((b0.f.c.m.a) obj, "$this$factory", (b0.f.c.j.a) obj2, "it", Retrofit.class, null, null);
        b0.f.c.i.a module = ProfileModule.module;
        return (ProfileService) StringBuilderUtil.createService(retrofit, "retrofit", ProfileService.class, "retrofit.create(ProfileService::class.java)");
    }
}
