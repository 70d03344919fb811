/*
 * Builds the AuthDataSource for Koin. It resolves AuthApi from the same scope and hands it, with
 * the IO dispatcher, to LoginRepositoryImpl. The definition parameters are null-checked but not
 * otherwise used.
 */
package app.login.data;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class AuthServiceFactory extends Lambda implements Function2 {
  @Override
  public Object invoke(Object o, Object o1) {
    Scope $this$single = (Scope) o;
    DefinitionParameters it = (DefinitionParameters) o1;
    Intrinsics.checkNotNullParameter($this$single, "$this$single");
    Intrinsics.checkNotNullParameter(it, "it");
    // Koin fails this resolution if no AuthApi definition is loaded.
    return new LoginRepositoryImpl((AuthApi) $this$single.get(Reflection.getOrCreateKotlinClass(AuthApi.class),
        null, null), kotlinx.coroutines.Dispatchers.getIO());
  }

  public static final AuthServiceFactory INSTANCE = new AuthServiceFactory();

  public AuthServiceFactory() {
    super(2);
  }
}
