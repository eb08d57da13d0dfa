package app.painting;

import java.util.ArrayList;
import java.util.List;

/**
 * Each domain with a distinctive color.
 *
 * @property [id] the id of the color domain
 * @property [color] the main color of the color domain
 * @property [areas] a list of areas that belong to this domain
 * @property [order] the order number of the domain
 */
public final class ColorDomain {

    public final int id;
    public final int color;
    public final List<ColorArea> areas;
    public final int order;

    // bit 8 of [defaults] gives [areas] a new empty list
    public ColorDomain(
            int color,
            int id,
            int order,
            List<ColorArea> areas,
            int defaults
    ) {
        // When the bit is set, the passed list is discarded, so callers may pass null; otherwise
        // the given list is kept as is and not copied.
        if ((defaults & 8) != 0) {
            areas = new ArrayList<>();
        }
        this.color = color;
        this.id = id;
        this.order = order;
        this.areas = areas;
    }

    public ColorDomain(int color, int id, int order) {
        this(color, id, order, null, 8);
    }

    public final int getColor() {
        return color;
    }
}
