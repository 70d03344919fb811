/*
 * Builds the content repository as a Koin single-definition lambda. From the scope it is given, it
 * resolves the remote and local data sources by type. It then passes them, with the shared IO
 * dispatcher, to a new SearchRepositoryImpl. ContentRepositoryModuleBuilder registers it, so Koin
 * calls it at most once per context.
 */
package app.content.repository;

import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ContentRepositoryFactory extends Lambda implements Function2 {
   public static final ContentRepositoryFactory INSTANCE = new ContentRepositoryFactory();

   /**
    * The arity of 2 passed to the superclass matches the two arguments of invoke, which are the
    * scope and the definition parameters.
    */
   public ContentRepositoryFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object scope, Object parameters) {
      Scope $this$single = (Scope) scope;
      DefinitionParameters it = (DefinitionParameters) parameters;
      Intrinsics.checkNotNullParameter($this$single, "$this$single");
      Intrinsics.checkNotNullParameter(it, "it");
      // Lookup uses no qualifier and no parameters, so each source type needs its own definition
      // in a loaded module, or this call fails.
      RemoteDataSource remoteDataSource = (RemoteDataSource) $this$single.get(Reflection.getOrCreateKotlinClass(RemoteDataSource.class), null, null);
      LocalDataSource localDataSource = (LocalDataSource) $this$single.get(Reflection.getOrCreateKotlinClass(LocalDataSource.class), null, null);
      Module module = ContentRepositoryModule.module;
      Intrinsics.checkNotNullParameter(remoteDataSource, "dataSourceRemote");
      Intrinsics.checkNotNullParameter(localDataSource, "dataSourceLocal");
      // The repository receives Dispatchers.getIO() as its dispatcher rather than creating one
      // itself.
      return new SearchRepositoryImpl(remoteDataSource, localDataSource, Dispatchers.getIO());
   }
}
