/*
 * Robolectric tests of the coloring view, run with native graphics so that bitmaps hold real
 * pixels. Each test opens a ColoringActivity through start(), which waits for the view to be laid
 * out, then drives it with synthetic touches. tap maps an image pixel to the screen through
 * imageMatrix, and pinch and touch build multi-pointer MotionEvents. Results are read from
 * resultBitmap in image pixels, from screenshots through shot and dark, and from the segmentation
 * in coloringInfo. On 901 rows are 82 pixels wide, so 21 * 82 + x indexes pixel x of row 21, the
 * row the taps use.
 */
package com.obvimex.princesses;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.coloring.view.ColoringView;
import app.painting.ColorArea;
import app.painting.ColorDomain;
import app.painting.FloodFill;
import app.painting.SoundManager;
import com.obvimex.princesses.activities.ColoringActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColoringEngineTest {
    @Before
    public void setUp() {
        Idle.resetSingletons();
    }

    // Palette, numbers, pattern, fills (exact, snapped, ignored), palette tap, swatch progress and check mark
    @Test
    public void paletteBoardPatternTapsAndSwatches() {
        ColoringActivity a = start(901);
        ColoringView v = a.coloringView;
        ViewGroup palette = a.findViewById(R.id.recycler_view);
        // Two swatches stand for the picture's two color groups.
        assertEquals(2, palette.getChildCount());
        assertEquals(palette.getChildAt(0).getTop(), palette.getChildAt(1).getTop());
        assertTrue(palette.getChildAt(1).getLeft() >= palette.getChildAt(0).getRight());
        assertEquals(4, v.regions.stream().filter(r -> !r.selected).count());
        // At the start group 1 is selected: its areas at x 10 and 50 show the grey pattern, while
        // the other group's areas at x 30 and 70 stay white.
        assertTrue(grey(px(v, 10, 21)) && grey(px(v, 50, 21)));
        assertTrue(px(v, 30, 21) == 0xFFFFFFFF && px(v, 70, 21) == 0xFFFFFFFF);
        // Both unfilled numbers, in the areas around x 50 and x 30, draw dark pixels on screen.
        assertTrue(dark(v, 44, 4, 57, 39) > 0 && dark(v, 24, 4, 37, 39) > 0);

        // The tap at x 41 is filled as the red area whose corner (42, 2) turns red, and that
        // area's number is no longer drawn.
        tap(v, 41, 21);
        assertEquals(0xFFE53935, px(v, 42, 2));
        assertEquals(0, dark(v, 44, 4, 57, 39));
        Bitmap s = shot(palette.getChildAt(0).findViewById(R.id.item_color_view));
        // One of the group's two areas is filled, so progress is 0.5: the arc's 0x44 blue shows at
        // the right edge, and the track's 0xDD still shows at the left edge.
        assertTrue((s.getPixel(s.getWidth() - 2, s.getHeight() / 2) & 0xFF) < 0x60);
        assertTrue((s.getPixel(2, s.getHeight() / 2) & 0xFF) > 0xC0);
        assertEquals(View.INVISIBLE, palette.getChildAt(0).findViewById(R.id.color_checkmark).getVisibility());

        // The second red area completes the group: the arc closes, the check mark shows and the
        // completion sound plays.
        tap(v, 10, 21);
        assertEquals(0xFFE53935, px(v, 10, 21));
        s = shot(palette.getChildAt(0).findViewById(R.id.item_color_view));
        assertTrue((s.getPixel(2, s.getHeight() / 2) & 0xFF) < 0x60);
        assertEquals(View.VISIBLE, palette.getChildAt(0).findViewById(R.id.color_checkmark).getVisibility());
        assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.color_finished));

        // x 30 belongs to the unselected group, so this tap changes nothing and filledPoints keeps
        // its two entries.
        tap(v, 30, 21);
        assertEquals(0xFFFFFFFF, px(v, 30, 21));
        assertEquals(2, v.filledPoints.size());

        // The pick sound plays only on a swatch tap, not on fills.
        assertFalse(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.pick_color));
        palette.getChildAt(1).findViewById(R.id.item_color_view).performClick();
        assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.pick_color));
        assertEquals(1, a.paletteAdapter.selectedIndex);
        // Selecting swatch 1 moves the pattern to that group's areas, and a tap then fills only
        // the tapped area.
        assertTrue(grey(px(v, 30, 21)) && grey(px(v, 70, 21)));
        tap(v, 30, 21);
        assertEquals(0xFF1E88E5, px(v, 30, 21));
        assertTrue(grey(px(v, 70, 21)));
    }

    // With a texture, a fill copies the texture's pixels
    @Test
    public void fillWithTextureTakesItsPixels() {
        // In 902, x 30 is in the same group as x 10 and stays patterned, while x 50 belongs to the
        // other group and stays white.
        ColoringView v = start(902).coloringView;
        tap(v, 10, 21);
        assertEquals(0xFF43A047, px(v, 10, 21));
        assertTrue(grey(px(v, 30, 21)));
        assertEquals(0xFFFFFFFF, px(v, 50, 21));
    }

    // Scrolls stay in bounds when zoomed, a pinch below fit springs back to fit
    @Test
    public void pinchAndScrollStayInBoundsAndSpringBack() {
        ColoringView v = start(901).coloringView;
        float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        // The finger distance doubles from 200 to 400, which zooms past 1.3 times fit; the scale
        // is sampled before the fingers lift.
        assertTrue(pinch(v, cx, cy, 100, 200) > 1.3f * v.minScale);
        assertInBounds(v);
        // Drags of 5000 pixels each way would push the image far off screen unless scrolling is
        // clamped.
        for (int d : new int[] {5000, -5000}) {
            touch(v, MotionEvent.ACTION_DOWN, cx, cy);
            touch(v, MotionEvent.ACTION_MOVE, cx + d / 2f, cy + d / 2f);
            touch(v, MotionEvent.ACTION_MOVE, cx + d, cy + d);
            touch(v, MotionEvent.ACTION_UP, cx + d, cy + d);
            assertInBounds(v);
        }
        // Shrinking the distance from 600 to 180 takes the scale below 0.7 times fit during the
        // gesture.
        assertTrue(pinch(v, cx, cy, 300, 90) < 0.7f * v.minScale);
        // The looper advances 20 ms per poll until the spring back settles within 1e-4 of
        // minScale.
        Idle.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return Math.abs(v.getScaleAnimation() - v.minScale) < 1e-4f;
        });
        assertInBounds(v);
    }

    // Segmentation: one area per seed, the seed takes its neighbour's colour, groups join within blue 10
    @Test
    public void segmentationSeedsNeighbourColourAndGroups() {
        FloodFill f = start(902).coloringInfo;
        assertEquals(3, f.areas.size());
        assertEquals(0xFF3366A0, f.areas.get(0).color);
        for (ColorArea area : f.areas) {
            // Each of the three areas holds 720 = 18 * 40 pixels, counted from its line runs with
            // inclusive ends.
            assertEquals(18 * 40, area.lines.stream().mapToInt(l -> l.endId - l.startId + 1).sum());
            // The index steps by 20 per label, picking one pixel per area, and that pixel must
            // carry the area's label in regionIds.
            assertEquals(area.label, f.regionIds[41 * 62 + 20 * area.label - 3]);
        }
        // 902 forms two groups, areas 1 and 2 and then area 3; 901 pairs area 1 with 3 and area 2
        // with 4.
        assertGroups(f, new int[][] {{1, 2}, {3}});
        assertGroups(start(901).coloringInfo, new int[][] {{1, 3}, {2, 4}});
    }

    // findNearestUnfilled: exact hit, snap within 30 px rings, -1 beyond, filled areas skipped, side edges kept
    @Test
    public void findNearestUnfilledRules() {
        ColoringView v = start(901).coloringView;
        // An index inside an unfilled area of the selected group comes back unchanged.
        assertEquals(21 * 82 + 10, v.findNearestUnfilled(21 * 82 + 10));
        assertEquals(1, area(v, 21));
        assertEquals(3, area(v, 41));
        // Once area 3 is filled the search skips it: x 41 then snaps to area 1, x 49 still reaches
        // area 1 and x 50 does not, so the ring limit holds to one pixel.
        v.paintRegion(v.regions.get(2), false);
        assertEquals(1, area(v, 41));
        assertEquals(1, area(v, 49));
        assertEquals(-1, area(v, 50));
        // With group 2 selected, a tap on area 1 snaps to area 2, because only areas of the
        // selected group are searched.
        v.selectGroup(2);
        assertEquals(2, area(v, 10));

        // near a side edge no ring runs on into the next row: on 902 (group 2 is box 3 alone) a tap
        // on box 1 fills nothing, a tap on the border beside box 3 still snaps to it
        ColoringView t = start(902).coloringView;
        t.selectGroup(2);
        tap(t, 5, 21);
        assertTrue(t.filledPoints.isEmpty());
        tap(t, 61, 21);
        // filledPoints holds a pixel index, and pixelRegions maps that index to area 3.
        assertEquals(3, t.pixelRegions[t.filledPoints.get(0)]);
    }

    // the area findNearestUnfilled picks for a tap at (x, 21), or -1
    private static int area(ColoringView v, int x) {
        // pixelRegions gives the area label of the returned pixel index.
        int p = v.findNearestUnfilled(21 * 82 + x);
        return p < 0 ? -1 : v.pixelRegions[p];
    }

    private static ColoringActivity start(int picture) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColoringActivity.class).putExtra("picture_index", picture);
        ColoringActivity a = Robolectric.buildActivity(ColoringActivity.class, intent).setup().get();
        // Taps map through imageMatrix and checks read resultBitmap, so this waits until the view
        // exists and has a width.
        Idle.until(() -> a.coloringView != null && a.coloringView.getWidth() > 0);
        return a;
    }

    private static void assertGroups(FloodFill f, int[][] labels) {
        // Domains must come in order, numbered from 1, and every area in a domain must carry that
        // domain's order.
        assertEquals(labels.length, f.domains.size());
        for (int g = 0; g < labels.length; g++) {
            ColorDomain d = f.domains.get(g);
            assertEquals(g + 1, d.order);
            assertArrayEquals(labels[g], d.areas.stream().mapToInt(ar -> ar.label).toArray());
            for (ColorArea ar : d.areas) assertEquals(g + 1, ar.order);
        }
    }

    private static boolean grey(int c) {
        // These are the two greys of the pattern drawn on unfilled areas of the selected group.
        return c == 0xFF888888 || c == 0xFFCCCCCC;
    }

    private static int px(ColoringView v, int x, int y) {
        // Reads the image in its own pixel coordinates, whatever the zoom.
        return v.resultBitmap.getPixel(x, y);
    }

    private static Bitmap shot(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    // near-black pixels on screen inside an image rectangle (the drawn numbers)
    private static int dark(ColoringView v, int x0, int y0, int x1, int y1) {
        // The view is rendered to a bitmap, and the image rectangle is mapped to screen
        // coordinates before any pixels are counted.
        Bitmap b = shot(v);
        RectF r = new RectF(x0, y0, x1, y1);
        v.imageMatrix.mapRect(r);
        int n = 0;
        for (int y = (int) r.top; y < r.bottom; y++)
            for (int x = (int) r.left; x < r.right; x++)
                if ((b.getPixel(x, y) & 0xFF) < 0x50 && ((b.getPixel(x, y) >> 16) & 0xFF) < 0x50) n++;
        return n;
    }

    private static void tap(ColoringView v, float x, float y) {
        // Adding 0.5 aims at the pixel's centre, which imageMatrix then maps to screen
        // coordinates.
        float[] p = {x + 0.5f, y + 0.5f};
        v.imageMatrix.mapPoints(p);
        touch(v, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(v, MotionEvent.ACTION_UP, p[0], p[1]);
    }

    // two fingers about (cx, cy), their distance going from 2*from to 2*to in steps
    static float pinch(ColoringView v, float cx, float cy, float from, float to) {
        touch(v, MotionEvent.ACTION_DOWN, cx - from, cy);
        // Pointer index 1 goes into the action bits, so the second finger is the one that goes
        // down.
        touch(v, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - from, cy, cx + from, cy);
        for (int i = 1; i <= 5; i++) {
            // Going from 100 to 200, the half-distances run 120, 140, 160, 180 and 200.
            float h = from + (to - from) * i / 5;
            touch(v, MotionEvent.ACTION_MOVE, cx - h, cy, cx + h, cy);
        }
        // The scale is read before the fingers lift, because a scale below fit springs back
        // afterwards.
        float scale = v.getScaleAnimation();
        touch(v, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - to, cy, cx + to, cy);
        touch(v, MotionEvent.ACTION_UP, cx - to, cy);
        return scale;
    }

    private static void touch(View v, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow their index, 0 and 1, so the two-finger events carry the same id
            // 0 as the single-finger down.
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, pp, pc, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
        Idle.until(() -> true);
    }

    // per axis: centred when smaller than the view, else covering it
    private static void assertInBounds(ColoringView v) {
        RectF r = new RectF(0, 0, v.resultBitmap.getWidth(), v.resultBitmap.getHeight());
        v.imageMatrix.mapRect(r);
        // Margins must be equal within 1 pixel: a 60-wide image in a 100-wide view must span 20 to
        // 80.
        if (r.width() <= v.getWidth()) assertEquals(v.getWidth() - r.right, r.left, 1f);
        else assertTrue(r.left <= 0.5f && r.right >= v.getWidth() - 0.5f);
        if (r.height() <= v.getHeight()) assertEquals(v.getHeight() - r.bottom, r.top, 1f);
        else assertTrue(r.top <= 0.5f && r.bottom >= v.getHeight() - 0.5f);
    }
}
