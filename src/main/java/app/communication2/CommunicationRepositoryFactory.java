/*
 * Creates a new CommunicationDataSourceImpl for each request from the CommunicationService and
 * Moshi that the calling Koin scope resolves.
 */
package app.communication2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import com.squareup.moshi.Moshi;

public final class CommunicationRepositoryFactory extends Lambda implements Function2 {
    public static final CommunicationRepositoryFactory INSTANCE = new CommunicationRepositoryFactory();

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        // This resolves the factory registered in CommunicationModule. Moshi must also be
        // resolvable here, or the lookup fails first.
        CommunicationService communicationService = (CommunicationService) scope.get(Reflection.getOrCreateKotlinClass(CommunicationService.class), null, null);
        Moshi moshi = (Moshi) scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
        Module module = CommunicationModule.module;
        // A null dependency raises NullPointerException before the data source is constructed.
        Intrinsics.checkNotNullParameter(communicationService, "communicationService");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        return new CommunicationDataSourceImpl(communicationService, moshi);
    }

    public CommunicationRepositoryFactory() {
        // Arity 2 covers the scope and the parameters.
        super(2);
    }
}
