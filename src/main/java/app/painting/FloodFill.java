package app.painting;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public final class FloodFill {
    /**
     * Class to represent a color [Span] unit in a row within an image.
     * @property [startX] starting x position of a span on the left
     * @property [endX] ending x position of a span on the right
     * @property [y] the row number in an image
     */
    public static final class Span {

        public int startX;

        public int endX;

        public int y;

        public Span(int startX, int endX, int y) {
            this.startX = startX;
            this.endX = endX;
            this.y = y;
        }
    }

    // the width and height of the given bitmap
    public final int width;
    public final int height;

    // the bitmap that is passed into this object
    public final Bitmap bitmap;

    // an array of integers that represent the pixels, which will be used to compare areas
    public final int[] pixels;

    // an array of short integers to fill and store corresponding areaId for each pixel
    public final short[] regionIds;

    // to keep a flow of spans from left to right at each row for an area filled with the same color
    public final Queue<Span> spans;

    // list of [ColorArea]s within [bitmap]
    public final List<ColorArea> areas;

    // list of [Line]s within [bitmap]
    public final List<Line> lines;

    // list of [ColorDomain]s that represents different colors and their corresponding areas
    public final List<ColorDomain> domains;

    // to sort color and areas within bitmap in ColorDomain units
    public final HashMap<Integer, List<Short>> areasByColor;

    public FloodFill(Bitmap bitmap) {
        this.bitmap = bitmap;

        // the width and height of the given bitmap
        width = this.bitmap.getWidth();
        height = this.bitmap.getHeight();

        // Both arrays are row-major: pixel (x, y) sits at index width * y + x, so with width 100,
        // (3, 2) is 203.
        pixels = new int[width * height];
        // Every entry of a new array starts at 0.
        regionIds = new short[width * height];
        spans = new LinkedList<>();
        areas = new ArrayList<>();
        lines = new ArrayList<>();
        domains = new ArrayList<>();
        areasByColor = new HashMap<>();

        // The stride equals width, so rows are packed with no gaps and comparisons read this array
        // instead of the bitmap.
        this.bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Marks the run of equal pixels through ([x], [y]) with [regionId], then records it as a
     * [Line] of pixel indices and as a [Span].
     */
    public final void fillSpan(int x, int y, short regionId) {
        // Needs 0 <= x < width and 0 <= y < height.
        int fillIndex = (width * y) + x;

        // walk to the left while the pixels stay the same
        int lx = x;
        // The do-while marks the start pixel before any comparison; the walk stops at the left
        // edge or at the first pixel that differs from its right neighbour, leaving one step too
        // far.
        do {
            regionIds[fillIndex] = regionId;
            lx = lx - 1;
            fillIndex = fillIndex - 1;
            if (lx < 0) {
                break;
            }
        } while (pixels[fillIndex] == pixels[fillIndex + 1]);

        // Steps back onto the last matching pixel, so lx and fillIndex address the run's left end.
        lx = lx + 1;
        fillIndex = fillIndex + 1;

        // walk to the right while the pixels stay the same
        int rightIndex = (width * y) + x;
        do {
            regionIds[rightIndex] = regionId;
            x = x + 1;
            rightIndex = rightIndex + 1;
            if (x >= width) {
                break;
            }
        } while (pixels[rightIndex] == pixels[rightIndex - 1]);

        // Undoes the final overshoot: a run at x 4 to 7 in row 2 with width 10 gives Line(24, 27)
        // and Span(4, 7, 2).
        x = x - 1;
        rightIndex = rightIndex - 1;

        // Line holds flat indices and Span holds coordinates; both include their end pixels.
        lines.add(new Line(fillIndex, rightIndex));
        spans.offer(new Span(lx, x, y));
    }
}
