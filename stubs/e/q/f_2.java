// Stand-in for Kotlin's KProperty, under the obfuscated name the app uses.
package e.q;

import kotlin.reflect.KProperty;

@SuppressWarnings("rawtypes")
public interface f_2 extends KProperty {
}
