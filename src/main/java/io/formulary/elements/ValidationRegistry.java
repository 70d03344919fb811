package io.formulary.elements;

import d.a.l;
import d.t.p;
import app.reflect.k;
import app.reflect.t_2;
import app.reflect.y_2;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds validators and the callback that reports a boolean validation result.
 */
public final class ValidationRegistry {
    public static final l[] delegates;
    public final Set<Object> validationSet;
    public int errorCount;
    public Function1<? super String, Boolean> validator;
    public Function1<? super Boolean, Unit> defaultCallback;
    public final d.f callbackState$delegate;
    public Set<? extends Function1<? super String, Boolean>> validatorSet;
    public Set<? extends Function2<? super String, ? super ValidationRegistry.ValidationListener, Unit>> validators;

    public ValidationRegistry() {
        this.validatorSet = p.f_3;
        this.validators = p.f_3;
        // Insertion-ordered; adding an equal validation twice keeps one entry.
        this.validationSet = (Set)(new LinkedHashSet());
        this.defaultCallback = IgnoreBooleanCallback.INSTANCE;
        final class CallbackInitializer extends d.x.b.l implements Function0 {
            @Override
            public Object invoke() {
                // The callback falls back to defaultCallback, which ignores the result.
                return ValidationRegistry.this.defaultCallback;
            }

            public CallbackInitializer() {
                super(0);
            }
        }
        this.callbackState$delegate = t.i.e.i.a.d_2.F2(new CallbackInitializer());
    }

    public final boolean contains(Object validation) {
        // Membership uses equals and hashCode of the stored validations.
        k.f(validation, "validation");
        return this.validationSet.contains(validation);
    }

    public interface ValidationListener {
        void onValidated(boolean valid);
    }

    static {
        // Single entry, the callback property, at index 0.
        delegates = new l[]{y_2.c(new t_2(y_2.a(ValidationRegistry.class), "callback", "getCallback()Lkotlin/jvm/functions/Function1;"))};
    }
}
