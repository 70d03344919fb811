/*
 * Supplies the initial provider list for ProviderAdapter's lazy delegate: a new, empty, mutable
 * ArrayList for each adapter, built the first time the list is read.
 */
package app.login.toolbox.providers;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderListInitializer extends Lambda implements Function0 {
   public static final ProviderListInitializer INSTANCE;

   static {
      ProviderListInitializer instance = new ProviderListInitializer();
      INSTANCE = instance;
   }

   public ProviderListInitializer() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new ArrayList<>();
   }
}
