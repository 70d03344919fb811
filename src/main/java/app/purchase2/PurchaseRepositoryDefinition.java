/*
 * Creates the object registered as PurchaseApi in PurchaseModule: an InAppRepositoryImpl built
 * from the PurchaseService bound by type and the IO coroutine dispatcher.
 */
package app.purchase2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PurchaseRepositoryDefinition extends Lambda implements Function2 {
    public static final PurchaseRepositoryDefinition instance = new PurchaseRepositoryDefinition();

    public PurchaseRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope single = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        PurchaseService purchaseService = (PurchaseService) single.get(Reflection.getOrCreateKotlinClass(PurchaseService.class), null, null);
        // Dispatchers.IO is passed in rather than chosen inside; because PurchaseModule registers
        // this as a single, it runs once per Koin container and later lookups reuse the result.
        return new InAppRepositoryImpl(purchaseService, kotlinx.coroutines.Dispatchers.getIO());
    }
}
