package app.logging.di;

import b0.f.c.i.Module;
import b0.f.c.j.DefinitionParameters;
import b0.f.c.m.Scope;

import app.reflect.Intrinsics;
import app.reflect.Lambda;
import app.reflect.Reflection;

import kotlin.jvm.functions.Function2;

import t.j.a.Moshi;

/**
 * Builds the object bound to LogApi: a new RemoteLoggingDataSource on every lookup.
 */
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
      // LoggingService comes from LoggingModule's own definition, but Moshi is not defined there
      // and must come from another loaded module.
      LoggingService service = (LoggingService)scope.get(Reflection.getOrCreateKotlinClass(LoggingService.class), null, null);
      Moshi moshi = (Moshi)scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
      // Reading the holder makes sure the module class is initialised.
      Module module = LoggingModule.module;
      // A null service or Moshi fails here with the parameter name, before the data source is
      // built.
      Intrinsics.checkNotNullParameter(service, "service");
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      return new RemoteLoggingDataSource(service, moshi);
   }
}
