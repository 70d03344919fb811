/*
 * Builds the PageService that PageModuleDefinition registers. Each call resolves Retrofit from the
 * calling scope and asks it for a proxy of the PageService interface.
 */
package app.page.di;

import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PageServiceFactory extends Lambda<PageService> implements Function2<Scope, DefinitionParameters, PageService> {
    /**
     * Stateless; this one instance is what PageModuleDefinition registers.
     */
    public static final PageServiceFactory instance = new PageServiceFactory();

    public PageServiceFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final PageService invoke(Scope $this$factory, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Koin fails the lookup if no Retrofit binding is loaded, and a new proxy is made on each
        // lookup because the binding kind is Factory.
        Retrofit retrofit = (Retrofit) $this$factory.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
        // reading the module holder makes sure it is initialized
        Module module = PageModule.pageModule;
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object create = retrofit.create(PageService.class);
        // The check guards the non-null return type before the cast.
        Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(PageService::class.java)");
        return (PageService) create;
    }
}
