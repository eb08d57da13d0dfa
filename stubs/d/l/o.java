// Stand-in for AndroidX Lifecycle's OnLifecycleEvent annotation, under the obfuscated name the app uses.
package d.l;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an observer's method to be called on the given lifecycle event.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface o {
    e_2.a value();
}
