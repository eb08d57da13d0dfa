// Stand-in for Kotlin's Function0, under the obfuscated name the app uses.
package e.o.b;

import kotlin.jvm.functions.Function0;

public interface a extends Function0<Object> {
    @Override
    Object invoke();
}
