/*
 * Builds the profile repository as a Koin single-definition lambda. It resolves a
 * ProfileDataSource from the scope and wraps it, with the IO dispatcher, in a
 * UserListRepositoryImpl. That object is what the registered definition yields.
 */
package app.profile3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ProfileRepositoryFactory extends Lambda implements Function2 {
   public static final ProfileRepositoryFactory INSTANCE = new ProfileRepositoryFactory();

   public ProfileRepositoryFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object scope, Object parameters) {
      Scope $this$single = (Scope) scope;
      DefinitionParameters it = (DefinitionParameters) parameters;
      Intrinsics.checkNotNullParameter($this$single, "$this$single");
      Intrinsics.checkNotNullParameter(it, "it");
      // This is resolved by type alone, so ProfileDataSource needs its own definition in a loaded
      // module, or the call fails.
      ProfileDataSource dataSource = (ProfileDataSource) $this$single.get(Reflection.getOrCreateKotlinClass(ProfileDataSource.class), null, null);
      Module module = ProfileModule.module;
      Intrinsics.checkNotNullParameter(dataSource, "dataSourceRemote");
      return new UserListRepositoryImpl(dataSource, kotlinx.coroutines.Dispatchers.getIO());
   }
}
