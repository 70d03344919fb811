/*
 * Koin factory for the ProfileDataSource singleton. It resolves ProfileRemoteSource,
 * ProfileManager and EventTracker from the calling scope and passes them with the IO dispatcher to
 * ProfileRepositoryImpl. ProfileModuleDefinition registers INSTANCE, so modules supplying these
 * three types must be loaded before ProfileDataSource is first requested.
 */
package app.profile2;

import app.analytics.EventTracker;
import app.session2.ProfileManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ProfileRepositoryFactory extends Lambda<ProfileDataSource> implements Function2<Scope, DefinitionParameters, ProfileDataSource> {
    public static final ProfileRepositoryFactory INSTANCE = new ProfileRepositoryFactory();

    public ProfileRepositoryFactory() {
        super(2);
    }

    @Override
    public ProfileDataSource invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The unqualified lookups run in argument order; the first missing definition stops
        // construction with a Koin resolution error.
        return new ProfileRepositoryImpl((ProfileRemoteSource) $this$single.get(Reflection.getOrCreateKotlinClass(ProfileRemoteSource.class), null, null), (ProfileManager) $this$single.get(Reflection.getOrCreateKotlinClass(ProfileManager.class), null, null), (EventTracker) $this$single.get(Reflection.getOrCreateKotlinClass(EventTracker.class), null, null), kotlinx.coroutines.Dispatchers.getIO());
    }
}
