package app.painting;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple class to represent a unified color area and store some basic information.
 *
 * @param [areaId] the id of the area
 * @param [colorIndex] the index of the area's color
 * @param [label] the label for the unit
 * @param [pixelCount] size of the area
 * @param [color] the color the area is filled with
 * @param [order] the order number of the area's color group, 1 by default
 * @param [lines] the [Line]s that make up the area
 * @param [selected] whether [ColorArea] is selected or not
 */

public final class ColorArea {

    public final int areaId;
    public final int colorIndex;
    public final short label;
    public final int pixelCount;
    public final int color;
    public int order;
    public final List<Line> lines;
    public boolean selected;

    // bits of [defaults] mark the parameters that take their default value
    public ColorArea(int areaId, int colorIndex, short label, int pixelCount, int color, int order,
                     List<Line> lines, boolean selected, int defaults) {
        // Bit 0x20 sets order to 1, 0x40 gives lines a new empty list and 0x80 clears selected, so
        // 0xE0 applies all three; any value passed for a defaulted parameter is ignored.
        if ((defaults & 0x20) != 0) {
            order = 1;
        }
        if ((defaults & 0x40) != 0) {
            lines = new ArrayList<>();
        }
        if ((defaults & 0x80) != 0) {
            selected = false;
        }
        this.areaId = areaId;
        this.colorIndex = colorIndex;
        this.label = label;
        this.pixelCount = pixelCount;
        this.color = color;
        this.order = order;
        this.lines = lines;
        this.selected = selected;
    }

    public ColorArea(int areaId, int colorIndex, short label, int pixelCount, int color) {
        this(areaId, colorIndex, label, pixelCount, color, 0, null, false, 0xE0);
    }

    public final void setOrder(int value) {
        order = value;
    }
}
