/*
 * Builds the finished or unfinished status of a fixed set of 33 item ids from a list of finished
 * ids. FACTORY is the shared entry point, and each ItemStatus just pairs an id with its flag.
 */
package app.painting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ItemStatus {

    public static final Factory FACTORY = new Factory(null);

    public final int id;

    public final boolean finished;


    public ItemStatus(int id, boolean finished) {
        this.id = id;
        this.finished = finished;
    }

    @Override
    public String toString()
    {
        // Joins id and flag with a colon, such as 5:true.
        return id + ":" + finished;
    }



    public static final class Factory {

        public Factory(DefaultConstructorMarker marker)
        {
        }

        /**
         * Builds an [ItemStatus] for each known item id, marking those contained in [finished].
         */
        public final List<ItemStatus> fromFinishedIds(List<Integer> finished)
        {
            final List<ItemStatus> result = new ArrayList<>();
            // The result follows this array's order, not numeric order: for finished = [2, 30] it
            // starts 23:false, 24:false, 30:true and later holds 2:true.
            final Integer[] ids = {
                    23, 24, 30, 27, 26, 28, 33, 31, 32, 29, 25, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
                    12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22
            };
            final Iterator<Integer> iterator = Arrays.asList(ids).iterator();

            while(iterator.hasNext()) {
                final int i = iterator.next();
                // Ids in finished that are not in the array are ignored, duplicates change
                // nothing, and an empty list marks every item false.
                result.add(finished.contains(Integer.valueOf(i)) ? new ItemStatus(i, true) : new ItemStatus(i, false));
            }

            return CollectionsKt.toList(result);
        }
    }
}
