package app.profile.di;

import app.profile2.ProfileRemoteSource;

import app.reflect.k;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Registers ProfileService and ProfileRemoteSource, both of Factory kind with an empty list and
 * their own options.
 */
public final class ProfileModuleDefinition extends Lambda implements Function1 {
    public static final ProfileModuleDefinition INSTANCE = new ProfileModuleDefinition();

    public ProfileModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        b0.f.c.i.a module = (b0.f.c.i.a) obj;
        k.e(module, "$this$module");
        ProfileServiceFactory profileServiceFactory = ProfileServiceFactory.INSTANCE;
        b0.f.c.m.c scopeDefinition = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        b0.f.c.f.c kind;
        // kind is assigned only inside this call and reused below, so this registration must stay
        // first or the code will not compile.
        b0.f.c.m.c.a(scopeDefinition,
                new b0.f.c.f.a<>(scopeDefinition, y_2.a(ProfileService.class), null, profileServiceFactory, kind = b0.f.c.f.c.Factory, emptyList, options, null, null, 384), false,
                2);
        ProfileRepositoryFactory profileRepositoryFactory = ProfileRepositoryFactory.INSTANCE;
        b0.f.c.m.c scopeDefinition2 = module.a;
        b0.f.c.f.d_2 options2 = module.a(false, false);
        b0.f.c.m.c.a(scopeDefinition2, new b0.f.c.f.a<>(scopeDefinition2, y_2.a(ProfileRemoteSource.class), null, profileRepositoryFactory, kind, emptyList, options2, null, null, 384), false,
                2);
        return Unit.INSTANCE;
    }
}
