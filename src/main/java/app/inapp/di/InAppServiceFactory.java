package app.inapp.di;

import com.outline.common.util.StringBuilderUtil;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Creates InAppService from the unqualified Retrofit. InAppRepositoryFactory resolves this type
 * for the purchase data source.
 */
public final class InAppServiceFactory extends Lambda implements Function2 {
    public static final InAppServiceFactory INSTANCE = new InAppServiceFactory();

    public InAppServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Retrofit retrofit = (Retrofit) StringBuilderUtil.resolve((Scope) obj, "$this$factory", (DefinitionParameters) obj2, "it", Retrofit.class, null, null);
        Module module = InAppModule.module;
        return (InAppService) StringBuilderUtil.createService(retrofit, "retrofit", InAppService.class, "retrofit.create(InAppService::class.java)");
    }
}
