/*
 * Creates the object Koin returns for LogApi by resolving LoggingService and Moshi from the
 * calling scope and wrapping them in a RemoteLoggingDataSource. As a factory definition it runs on
 * every request and returns a new instance each time.
 */
package app.logging.di;

import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;

import com.squareup.moshi.Moshi;

public final class LoggingRepositoryFactory extends Lambda implements Function2 {
   public static final LoggingRepositoryFactory INSTANCE;

   static {
      LoggingRepositoryFactory instance = new LoggingRepositoryFactory();
      INSTANCE = instance;
   }

   public LoggingRepositoryFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object args) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)args;
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // This is an unqualified lookup by type, and it fails if the scope cannot resolve
      // LoggingService or Moshi, so both must be registered first.
      LoggingService service = (LoggingService)scope.get(Reflection.getOrCreateKotlinClass(LoggingService.class), null, null);
      Moshi moshi = (Moshi)scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
      // Reading the holder makes sure the module class is initialised.
      Module module = LoggingModule.module;
      // Stops with a message naming the argument if either dependency is null, before the data
      // source constructor sees it.
      Intrinsics.checkNotNullParameter(service, "service");
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      return new RemoteLoggingDataSource(service, moshi);
   }
}
