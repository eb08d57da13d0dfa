// Stand-in for Kotlin's PropertyReference1Impl, under the obfuscated name the app uses.
package e.o.c;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KDeclarationContainer;

import e.q.f_2;

/**
 * A reference to a property, kept by its owner, name and JVM signature.
 */
public class k extends PropertyReference1Impl implements f_2 {
    public k(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
