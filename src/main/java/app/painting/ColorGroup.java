package app.painting;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A simplified class to store basic information of a group of [ColorArea].
 *
 * @property [color] the color of the group
 * @property [areaCount] the number of areas in the group
 * @property [order] the order number in the list
 * @property [light] to figure out if the color of the group is close to white
 * @property [filled] how many of the group's areas are filled so far
 * @property [progress] from 0.0 to 1.0
 * @property [complete] whether or not all areas of the group are filled
 */

public final class ColorGroup implements Comparable<ColorGroup> {

    public static final Factory FACTORY = new Factory(null);

    public int filled;
    public boolean complete;
    public float progress;

    // the color shared by the group's areas
    public final int color;

    // the number of areas of the group
    public final int areaCount;

    // its numeric order in the list
    public final int order;

    public final boolean light;

    public ColorGroup(int color, int areaCount, int order) {
        this.color = color;
        this.areaCount = areaCount;
        this.order = order;
        // Light needs red above 180, green above 200 and blue above 180: (224, 224, 224) is light,
        // but (250, 190, 250) is not because green is 190.
        light = Color.red(this.color) > 180 && Color.green(this.color) > 200 && Color.blue(this.color) > 180;
    }

    /**
     * Set [filled] to [value], and calculate [progress] and [complete] accordingly.
     */
    public final void setFilled(int value) {
        filled = value;
        // A count at or above areaCount clamps progress to 1 and marks the group complete; with
        // areaCount 0, any count of 0 or more lands here, so there is no division by zero.
        if (filled >= areaCount) {
            complete = true;
            progress = 1f;
        } else {
            complete = false;
            // Multiplying by 1f forces float division: 3 of 4 areas gives 0.75, not 0.
            progress = filled * 1f / areaCount;
        }
    }

    // Kotlin sees these as the properties isFilled (written through setFilled) and isComplete
    public final int isFilled() {
        return filled;
    }

    public final boolean isComplete() {
        return complete;
    }

    // groups with more areas come first
    @Override
    public int compareTo(ColorGroup other) {
        // Sorts in descending order of area count, so a group with 10 areas comes before one with
        // 4; equal counts compare as 0.
        return other.areaCount > this.areaCount ? 1 : other.areaCount < this.areaCount ? -1 : 0;
    }

    public final int getColor() {
        return color;
    }

    public static final class Factory {

        public Factory(DefaultConstructorMarker marker) {
        }

        /**
         * Create a list of [ColorGroup] based on passed [colorDomains] list.
         * @return the list of [ColorGroup]
         */
        public final List<ColorGroup> fromDomains(List<ColorDomain> colorDomains) {
            List<ColorGroup> result = new ArrayList<>();
            for (ColorDomain domain : colorDomains) {
                result.add(new ColorGroup(domain.color, domain.areas.size(), domain.order));
            }
            return CollectionsKt.toList(result);
        }
    }
}
