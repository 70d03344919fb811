/*
 * Supplier of the lazy benefit list for BenefitsAdapter: the single shared instance returns a new
 * empty ArrayList on each invoke, so adapters never share a list.
 */
package app.purchase;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BenefitListFactory extends Lambda implements Function0 {
   public static final BenefitListFactory instance;

   static {
      BenefitListFactory factory = new BenefitListFactory();
      instance = factory;
   }

   public BenefitListFactory() {
      super(0);
   }

   public Object invoke() {
      return new ArrayList<>();
   }
}
