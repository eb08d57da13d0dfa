// Stand-in for Kotlin's Reflection entry point, under the obfuscated name the app uses.
package e.o.c;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty1;

public class n {
    /**
     * The reflection factory.
     */
    public static final n a = new n();

    /**
     * The Kotlin class of a Java class.
     */
    public static KClass<?> a(Class<?> javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    /**
     * The property that a reference names.
     */
    public KProperty1<?, ?> a(k reference) {
        return Reflection.property1(reference);
    }
}
