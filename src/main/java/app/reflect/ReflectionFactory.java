/*
 * Builds Kotlin reflection objects from Java classes, names and type arguments. It also derives
 * printable names for function objects and casts reference objects to their reflection interfaces.
 */
package app.reflect;

import kotlin.reflect.KCallable;
import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KFunction;
import kotlin.reflect.KProperty;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KType;

import java.util.List;

/**
 * Creates the runtime reflection objects for classes, functions, lambdas and types.
 */
public class ReflectionFactory {
    public KClass createClassReference(Class jClass) {
        return new ClassReferenceImpl(jClass);
    }

    public KProperty createPropertyReference(Class owner, String name) {
        return new MemberPropertyReference(owner, name);
    }

    public String functionName(FunctionBase function) {
        // Reads the first generic interface the function's class declares; a class declaring none
        // makes this index throw.
        String name = function.getClass().getGenericInterfaces()[0].toString();
        if (name.startsWith("kotlin.jvm.functions.")) {
            // Drops the 21-character "kotlin.jvm.functions." prefix, so a parameterized
            // "kotlin.jvm.functions.Function1<A, B>" becomes "Function1<A, B>". A raw interface
            // prints as "interface ..." and is returned unchanged.
            return name.substring(21);
        }
        return name;
    }

    public String lambdaName(LambdaBase lambda) {
        return functionName(lambda);
    }


    public KType type(KClassifier klass, List<KTypeProjection> arguments, boolean nullable) {
        return new TypeReference(klass, arguments, nullable);
    }

    /**
     * These casts throw ClassCastException when the argument does not implement the target
     * interface.
     */
    public KFunction asFunction(FunctionReference f)  {
        return (KFunction)f;
    }

    public KClass asKClass(KClassImpl f)  {
        return (KClass)f;
    }

    public KCallable asKCallable(CallableReference f)  {
        return (KCallable)f;
    }

    public KProperty asKProperty(TokenResponse f)  {
        return (KProperty)f;
    }

}
