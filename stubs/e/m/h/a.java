// Stand-in for Kotlin's coroutine intrinsics, under the obfuscated name the app calls:
// COROUTINE_SUSPENDED is kotlin-stdlib's own marker of a suspended call.
package e.m.h;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class a {

    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a() {
    }
}
