// Stand-in for Kotlin's Lambda base class, under the obfuscated name the app uses.
package e.o.c;

import kotlin.jvm.internal.Lambda;

public abstract class i extends Lambda<Object> {
    public i(int arity) {
        super(arity);
    }
}
