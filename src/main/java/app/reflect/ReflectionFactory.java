package app.reflect;

import app.reflection.CallableInfo;
import app.reflection.ClassInfo;
import app.reflection.ClassifierInfo;
import app.reflection.FunctionInfo;
import app.reflection.PropertyInfo;
import app.reflection.ReflectedClass;
import app.reflection.ReflectedProperty;
import app.reflection.TypeArgument;
import app.reflection.TypeInfo;

import java.util.List;

/**
 * Creates the runtime reflection objects for classes, functions, lambdas and types.
 */
public class ReflectionFactory {
    public ClassInfo createClassReference(Class jClass) {
        return new ClassReferenceImpl(jClass);
    }

    public PropertyInfo createPropertyReference(Class owner, String name) {
        return new MemberPropertyReference(owner, name);
    }

    /**
     * Takes the first directly implemented interface, so this throws
     * ArrayIndexOutOfBoundsException when the class implements none.
     */
    public String functionName(FunctionBase function) {
        String name = function.getClass().getGenericInterfaces()[0].toString();
        // Strips the 21-character prefix: "kotlin.jvm.functions.Function1<...>" becomes
        // "Function1<...>". Other names pass through unchanged.
        if (name.startsWith("kotlin.jvm.functions.")) {
            return name.substring(21);
        }
        return name;
    }

    public String lambdaName(LambdaBase lambda) {
        return functionName(lambda);
    }


    public TypeInfo type(ClassifierInfo klass, List<TypeArgument> arguments, boolean nullable) {
        return new TypeReference(klass, arguments, nullable);
    }

    /**
     * These casts throw ClassCastException when the argument does not implement the target type.
     */
    public FunctionInfo asFunction(FunctionReference f)  {
        return (FunctionInfo)f;
    }

    public ReflectedClass asKClass(KClassImpl f)  {
        return (ReflectedClass)f;
    }

    public CallableInfo asKCallable(CallableReference f)  {
        return (CallableInfo)f;
    }

    public ReflectedProperty asKProperty(TokenResponse f)  {
        return (ReflectedProperty)f;
    }

}
