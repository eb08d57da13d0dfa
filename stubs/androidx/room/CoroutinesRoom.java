// Stand-in for Room's CoroutinesRoom (androidx.room): execute runs the callable off the main thread as
// a suspend call, on kotlinx-coroutines' IO dispatcher; callables that run in a transaction take the
// database's one-at-a-time lane of it.
package androidx.room;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class CoroutinesRoom {

    private CoroutinesRoom() {
    }

    /**
     * Unlike Room, this never runs the callable in place when the caller is already inside a
     * transaction; it always switches to another dispatcher.
     */
    public static <R> Object execute(RoomDatabase db, boolean inTransaction, Callable<R> callable,
            Continuation<? super R> continuation) {
        return BuildersKt.withContext(inTransaction ? db.transactionDispatcher : Dispatchers.getIO(),
                (scope, resumed) -> call(callable), continuation);
    }

    private static <R> R call(Callable<R> callable) {
        try {
            return callable.call();
        } catch (Exception e) {
            // Rethrown as it is, checked or not, as Kotlin does.
            throw CoroutinesRoom.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Exception> E rethrow(Exception e) throws E {
        throw (E) e;
    }
}
