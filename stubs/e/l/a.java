// Stand-in for Kotlin's ArrayAsCollection, under the obfuscated name the app calls: an array seen as a
// read-only collection, through kotlin-stdlib's asList.
package e.l;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class a<T> extends AbstractCollection<T> {

    private final List<T> values;

    // isVarargs says the array came from a vararg call; the view never writes to it either way.
    public a(T[] values, boolean isVarargs) {
        this.values = ArraysKt.asList(values);
    }

    @Override
    public Iterator<T> iterator() {
        return values.iterator();
    }

    @Override
    public int size() {
        return values.size();
    }
}
