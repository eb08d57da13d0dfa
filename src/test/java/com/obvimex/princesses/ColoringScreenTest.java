/*
 * Robolectric tests of the coloring screen end to end, through the database and the share
 * provider. open() builds the screen and waits for the coloring frame's child to be laid out.
 * tap() maps an image point through imageMatrix and sends only a down event, which is enough for a
 * fill here. db() runs a suspending PictureDao query from Java with runBlocking, passing the
 * coroutine's continuation as the DAO's last argument; finished() and steps() read the stored row
 * for a picture name through it.
 */
package com.obvimex.princesses;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.ViewIds;
import app.coloring.view.ColoringView;
import app.database.PictureDao;
import app.painting.ColorGroup;
import app.painting.SoundManager;
import com.obvimex.princesses.activities.ColoringActivity;
import com.obvimex.princesses.activities.ColoringFinishedActivity;
import com.obvimex.princesses.activities.GridActivity;
import com.obvimex.princesses.database.PictureDatabase;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColoringScreenTest {
    private static final int RED = 0xFFE53935, BLUE = 0xFF1E88E5;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Idle.resetSingletons();
    }

    private static ActivityController<ColoringActivity> open(int picture) {
        ActivityController<ColoringActivity> c = Robolectric.buildActivity(ColoringActivity.class,
                new Intent().putExtra("picture_index", picture)).setup();
        ViewGroup frame = c.get().findViewById(R.id.coloring_frame);
        Idle.until(() -> frame.getChildCount() > 0 && frame.getChildAt(0).getWidth() > 0);
        return c;
    }

    private static void tap(ColoringActivity a, float x, float y) {
        float[] p = {x, y};
        a.coloringView.imageMatrix.mapPoints(p);
        a.coloringView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
    }

    private static void animateUntil(BooleanSupplier done) {
        Idle.until(() -> {
            // The main looper advances 100 ms per poll, so running animations make progress
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    private Object db(BiFunction<PictureDao, Continuation<Object>, Object> query) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> query.apply(PictureDatabase.Companion.getInstance(app).pictureDao(), c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private boolean finished(String name) {
        return ((List<?>) db((dao, c) -> dao.getFinishedNames(c))).contains(name);
    }

    private String steps(String name) {
        return (String) db((dao, c) -> dao.getStepsByName(name, c));
    }

    /** Finishing the app's picture 1 stores it as finished (a zoom to fit from fit keeps the board), and the grid then opens the finished screen. */
    @Test
    public void finishedPictureOpensFinishedScreenFromGrid() {
        ColoringActivity a = open(1).get();
        ColoringView board = a.coloringView;
        // One tap finishes picture 1, and the test then waits for the stored finished flag.
        tap(a, 80, 80);
        Idle.until(() -> finished("1"));
        // Each animateFit starts from fit; after fifty of them the scale must still equal
        // minScale.
        for (int i = 0; i < 50; i++) {
            board.animateFit();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(board.minScale, board.getScaleAnimation(), 1e-4f);
        GridActivity grid = Robolectric.buildActivity(GridActivity.class).setup().get();
        ViewGroup rv = grid.findViewById(R.id.pictures_rv);
        Idle.until(() -> rv.getChildCount() == 33);
        // Row 11 of the grid holds picture 1, now marked finished, so the click opens the finished
        // screen with that index.
        rv.getChildAt(11).performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(ColoringFinishedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("picture_index", 0));
    }

    /** Colouring all of 901 (stored row) after a pinch finishes it: sounds, zoom to fit, palette out, buttons in, flag; Share sends the board; New starts over. */
    @Test
    public void finishShareAndNew() throws Exception {
        // Pausing stores a steps row for 901, which the test waits for before it colours anything.
        ActivityController<ColoringActivity> c = open(901).pause().resume();
        Idle.until(() -> steps("901") != null);
        ColoringActivity a = c.get();
        ColoringView board = a.coloringView;
        View palette = a.findViewById(R.id.recycler_view), buttons = a.findViewById(R.id.finish_buttons);
        // Filling both red areas completes group 1 and plays the completion sound.
        tap(a, 10, 21);
        tap(a, 50, 21);
        assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.color_finished));
        ((ViewGroup) palette).getChildAt(1).findViewById(ViewIds.item_color_view).performClick();
        tap(a, 30, 21);
        // a pinch below fit springs back, at times a float step under fit; finishing must still zoom to fit
        for (int i = 0; i < 100 && board.getScaleAnimation() >= board.minScale; i++) {
            ColoringEngineTest.pinch(board, board.getWidth() / 2f, board.getHeight() / 2f, 300, 250);
            animateUntil(() -> Math.abs(board.getScaleAnimation() - board.minScale) < 1e-4f);
        }
        assertTrue(board.getScaleAnimation() < board.minScale);
        // The last area finishes the picture: the win sound plays, the palette hides and the
        // buttons slide up, and the scale is back at fit although it started below fit.
        tap(a, 70, 21);
        assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.win));
        animateUntil(() -> buttons.getTranslationY() < 0 && palette.getVisibility() != View.VISIBLE);
        assertEquals(board.minScale, board.getScaleAnimation(), 1e-4f);
        Idle.until(() -> finished("901"));

        a.findViewById(R.id.button_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose stream is a content URI; reading it back
        // through the content resolver goes through the provider.
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        Bitmap shared;
        try (InputStream in = a.getContentResolver().openInputStream(uri)) {
            shared = BitmapFactory.decodeStream(in);
        }
        // The shared PNG is the board at image size, 82 by 44, with the blue fill at (30, 21).
        assertEquals(82, shared.getWidth());
        assertEquals(44, shared.getHeight());
        assertEquals(BLUE, shared.getPixel(30, 21));

        // New resets everything: the buttons slide away, the finished flag is removed, and the
        // board, counts, progress and check marks start over.
        a.findViewById(R.id.button_new).performClick();
        animateUntil(() -> buttons.getTranslationY() > 0);
        Idle.until(() -> !finished("901"));
        assertEquals(View.VISIBLE, palette.getVisibility());
        assertEquals(0, a.getFilledCount());
        assertEquals(0xFFFFFFFF, board.resultBitmap.getPixel(10, 21));
        for (ColorGroup g : a.boardColors) assertEquals(0f, g.progress, 0f);
        assertEquals(View.INVISIBLE, ((ViewGroup) palette).getChildAt(0).findViewById(ViewIds.color_checkmark).getVisibility());
        // The tap fills blue, so group 2 is still selected after New, and filledPoints starts
        // again from empty.
        tap(a, 30, 21);
        assertEquals(BLUE, board.resultBitmap.getPixel(30, 21));
        assertEquals(1, board.filledPoints.size());
    }

    /** Pausing stores the fills and writes previews/901.png; a new screen for 901 shows them restored. */
    @Test
    public void pauseStoresProgressAndReopenRestoresIt() {
        ActivityController<ColoringActivity> c = open(901);
        tap(c.get(), 10, 21);
        c.pause();
        // The steps must be longer than two characters, so a row stored before the tap does not
        // end the wait.
        Idle.until(() -> steps("901") != null && steps("901").length() > 2);
        File preview = new File(app.getDir("previews", Context.MODE_PRIVATE), "901.png");
        Bitmap png = BitmapFactory.decodeFile(preview.getPath());
        // The preview keeps the board's 82 by 44 shape at height 400: 400 * 82 / 44 = 745 in
        // integer division.
        assertEquals(400, png.getHeight());
        assertEquals(400 * 82 / 44, png.getWidth());

        ColoringActivity again = open(901).get();
        // Only the stored fill comes back: the tapped red area but not the other red area at x 50,
        // with one filled count and one point.
        assertEquals(RED, again.coloringView.resultBitmap.getPixel(10, 21));
        assertNotEquals(RED, again.coloringView.resultBitmap.getPixel(50, 21));
        assertEquals(1, again.boardColors.get(0).filled);
        assertEquals(1, again.coloringView.filledPoints.size());
    }
}
