/*
 * Per-node validation state: a set of registered validations queried through contains, validator
 * sets that start empty, an error count, and a callback held in a lazy delegate that is seeded
 * from defaultCallback.
 */
package io.formulary.elements;

import kotlin.reflect.KProperty;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;

public final class ValidationRegistry {
    public static final KProperty[] delegates;
    /**
     * Insertion-ordered set; contains checks membership by equals.
     */
    public final Set<Object> validationSet;
    public int errorCount;
    public Function1<? super String, Boolean> validator;
    public Function1<? super Boolean, Unit> defaultCallback;
    public final Lazy callbackState$delegate;
    public Set<? extends Function1<? super String, Boolean>> validatorSet;
    public Set<? extends Function2<? super String, ? super ValidationRegistry.ValidationListener, Unit>> validators;

    public ValidationRegistry() {
        this.validatorSet = EmptySet.INSTANCE;
        this.validators = EmptySet.INSTANCE;
        this.validationSet = (Set)(new LinkedHashSet());
        // The default callback ignores its Boolean argument.
        this.defaultCallback = IgnoreBooleanCallback.INSTANCE;
        final class CallbackInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return ValidationRegistry.this.defaultCallback;
            }

            public CallbackInitializer() {
                super(0);
            }
        }
        // The initializer reads defaultCallback only on the first access, so reassigning
        // defaultCallback after that does not change the callback.
        this.callbackState$delegate = LazyKt.lazy(new CallbackInitializer());
    }

    /**
     * Rejects a null argument before the lookup.
     */
    public final boolean contains(Object validation) {
        Intrinsics.checkParameterIsNotNull(validation, "validation");
        return this.validationSet.contains(validation);
    }

    /**
     * Receives the result of a validation as a single flag.
     */
    public interface ValidationListener {
        void onValidated(boolean valid);
    }

    static {
        // A single reference, for the callback property.
        delegates = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ValidationRegistry.class), "callback", "getCallback()Lkotlin/jvm/functions/Function1;"))};
    }
}
