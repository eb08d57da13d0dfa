/*
 * Drives the app's screens under Robolectric with native graphics, so the pixels of shown bitmaps
 * can be checked. setUp clears the shared singletons and registers media info for the raw music
 * resource, so the shadow MediaPlayer can prepare it. Four helpers support the tests: store seeds
 * rows through the repository's DAO, grid opens the grid with a chosen premium flag and waits
 * until its 33 cells are laid out, shown reads an ImageView's bitmap, and next takes the next
 * started intent and checks its target. Each test then clicks views and steps the main looper,
 * checking which screen opens, what is stored and what the music player does.
 */
package com.obvimex.princesses;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.*;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.database.Picture;
import app.database.PictureRepository;
import com.obvimex.princesses.activities.*;
import com.obvimex.princesses.models.MusicManager;
import java.io.*;
import java.time.Duration;
import java.util.List;
import kotlin.coroutines.*;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Idle.resetSingletons();
        // MediaInfo(300, 0) registers a 300 ms duration and no preparation delay for this resource
        // URI, so the music loads and plays at once in the shadow player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.obvimex.princesses/" + R.raw.music),
                new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /**
     * Blocks on one suspend call: the lambda gets the scope and the continuation, and it passes
     * the continuation on as the call's last argument.
     */
    private static <T> T sync(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    private void store(String name, String steps, boolean finished) throws InterruptedException {
        PictureRepository repo = new PictureRepository(app);
        // Inserts straight through the DAO, so the row exists before any screen is built.
        sync((s, k) -> repo.dao.insert(new Picture(name, steps, finished), k));
    }

    private ActivityController<GridActivity> grid(boolean premium) {
        // commit writes synchronously, so the premium flag is in place before the activity is
        // built on the next line.
        app.getSharedPreferences(app.getString(R.string.shared_preferences_file_key), Context.MODE_PRIVATE)
                .edit().putBoolean("is_premium", premium).commit();
        ActivityController<GridActivity> c = Robolectric.buildActivity(GridActivity.class).setup();
        RecyclerView rv = c.get().findViewById(R.id.pictures_rv);
        // Pumps the looper until all 33 cells are children and the second has a width, that is,
        // until the grid has been filled and laid out.
        Idle.until(() -> rv.getChildCount() == 33 && rv.getChildAt(1).getWidth() > 0);
        assertFalse(c.get().getActionBar().isShowing());
        return c;
    }

    private static Bitmap shown(View view) {
        // Expects an ImageView that shows a BitmapDrawable; any other view or drawable fails the
        // test with a ClassCastException.
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    private static Intent next(Activity from, Class<?> to) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the started screens in order. A null result fails at getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static MediaPlayer player() {
        return MusicManager.INSTANCE.player;
    }

    // Splash frames 1..8, then the grid opens and the splash closes.
    @Test
    public void splashShowsFramesThenOpensGrid() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.getActionBar().isShowing());
        ImageView frame = splash.findViewById(R.id.splash_animation);
        shadowOf(Looper.getMainLooper()).idle();
        // The pixel at (80, 50) is read from the first frame. After 2100 ms a later frame shows a
        // different colour there, but the grid has not started yet; 800 ms more passes the end of
        // the frames.
        assertEquals(0xFFFFF3E0, shown(frame).getPixel(80, 50));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(0xFFF06292, shown(frame).getPixel(80, 50));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        next(splash, GridActivity.class);
        assertTrue(splash.isFinishing());
        // back before the frames end: the closed splash opens nothing
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    // The main screen's play button opens the grid.
    @Test
    public void mainPlayOpensGrid() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.getActionBar().isShowing());
        main.findViewById(R.id.play_button).performClick();
        next(main, GridActivity.class);
    }

    // 33 cells in two spaced columns, saved preview over asset, finished -> finished screen, else colouring.
    @Test
    public void gridShowsPicturesAndOpensThem() throws Exception {
        // The cells show pictures in this order: the first is 23, the second 24 and the sixteenth
        // 5. So the saved 23.png shows in cell 0, and the finished row 5 belongs to cell 15.
        store("5", "[]", true);
        Bitmap saved = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        saved.eraseColor(Color.BLUE);
        // The grid must prefer this saved 2×2 blue preview of picture 23 over the bundled asset.
        try (FileOutputStream out = new FileOutputStream(new File(app.getDir("previews", Context.MODE_PRIVATE), "23.png"))) {
            saved.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridActivity grid = grid(true).get();
        assertEquals(View.GONE, grid.findViewById(R.id.remove_ads_button).getVisibility());
        RecyclerView rv = grid.findViewById(R.id.pictures_rv);
        View c0 = rv.getChildAt(0), c1 = rv.getChildAt(1), c2 = rv.getChildAt(2);
        // This is 12 dp converted to pixels at the test display's density; both the column gap and
        // the row gap must equal it.
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, app.getResources().getDisplayMetrics());
        // Cells 0 and 1 share a row, one spacing apart. Cell 2 starts the next row, in line with
        // cell 0 and one spacing below it.
        assertEquals(c0.getTop(), c1.getTop());
        assertEquals(spacing, c1.getLeft() - c0.getRight());
        assertEquals(c0.getLeft(), c2.getLeft());
        assertEquals(c0.getBottom() + spacing, c2.getTop());
        assertEquals(Color.BLUE, shown(c0.findViewById(R.id.picture_view)).getPixel(1, 1));
        assertTrue(shown(c1.findViewById(R.id.picture_view)).sameAs(BitmapFactory.decodeStream(app.getAssets().open("pic/preview/24.png"))));
        // rebinding the saved preview keeps no file open
        int open = new File("/proc/self/fd").list().length;
        // Each call rebinds all 33 cells at once through the test RecyclerView's update.
        for (int i = 0; i < 20; i++) rv.getAdapter().notifyDataSetChanged();
        assertTrue(new File("/proc/self/fd").list().length - open < 5);
        // Cell 15 holds finished picture 5, so it opens the finished screen; cell 0 holds
        // unfinished 23, so it opens colouring.
        rv.getChildAt(15).performClick();
        assertEquals(5, next(grid, ColoringFinishedActivity.class).getIntExtra("picture_index", 0));
        c0.performClick();
        assertEquals(23, next(grid, ColoringActivity.class).getIntExtra("picture_index", 0));
    }

    // Sound toggles music and button state, remove ads keeps music on and opens subscription, back closes.
    @Test
    public void gridButtons() {
        // Not premium, so the remove-ads button must be visible.
        ActivityController<GridActivity> c = grid(false);
        GridActivity grid = c.get();
        View sound = grid.findViewById(R.id.sound_on_off), removeAds = grid.findViewById(R.id.remove_ads_button);
        // Music starts once the grid resumes, and the sound button's activated state always
        // mirrors whether it plays.
        assertTrue(player().isPlaying() && sound.isActivated());
        sound.performClick();
        assertFalse(player().isPlaying() || sound.isActivated());
        sound.performClick();
        assertTrue(player().isPlaying() && sound.isActivated());
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        removeAds.performClick();
        next(grid, SubscriptionActivity.class);
        // Going to the subscription screen keeps the music playing through pause and stop, unlike
        // the plain pause in musicFollowsLifecycleAndKeepsMute.
        c.pause().stop();
        assertTrue(player().isPlaying());
        c.start().resume();
        grid.findViewById(R.id.back_button).performClick();
        assertTrue(grid.isFinishing());
    }

    // Texture with outline over it; Share opens the chooser; New resets progress and opens colouring; back closes.
    @Test
    public void finishedScreen() throws Exception {
        // Picture 902 is stored finished with three steps, which New must wipe.
        store("902", "[1,2,3]", true);
        Intent intent = new Intent(app, ColoringFinishedActivity.class).putExtra("picture_index", 902);
        Activity done = Robolectric.buildActivity(ColoringFinishedActivity.class, intent).setup().get();
        assertFalse(done.getActionBar().isShowing());
        Bitmap shown = shown(done.findViewById(R.id.finished_picture));
        // The outline pixel at (20, 21) is black, and the texture colour shows beside it at (10,
        // 21), so the outline is drawn over the texture.
        assertEquals(Color.BLACK, shown.getPixel(20, 21));
        assertEquals(0xFF43A047, shown.getPixel(10, 21));
        done.findViewById(R.id.button_share).performClick();
        Intent chooser = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent, read back through EXTRA_INTENT, and that intent's type
        // must be image/png.
        assertEquals("image/png", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        done.findViewById(R.id.button_new).performClick();
        // After New the screen finishes only after other work has run, so the test waits for it
        // before reading the started intent and the database.
        Idle.until(() -> done.isFinishing());
        assertEquals(902, next(done, ColoringActivity.class).getIntExtra("picture_index", 0));
        PictureRepository repo = new PictureRepository(app);
        // Steps go back to [] and the finished flag is cleared, so 902 no longer appears in the
        // finished list.
        assertEquals("[]", sync((s, k) -> repo.getStepsByName("902", k)));
        assertEquals(List.of(), sync((s, k) -> repo.dao.getFinishedNames(k)));
        // A second instance, built from the same intent, tests the back button alone.
        Activity other = Robolectric.buildActivity(ColoringFinishedActivity.class, intent).setup().get();
        other.findViewById(R.id.back_button_coloring_finished).performClick();
        assertTrue(other.isFinishing());
    }

    // Looped music on resume, paused on leave unless kept on (back from colouring), mute kept across re-creation.
    @Test
    public void musicFollowsLifecycleAndKeepsMute() {
        ActivityController<GridActivity> c = grid(false);
        assertTrue(player().isPlaying() && player().isLooping());
        // A plain pause stops playback, and resume restarts it.
        c.pause();
        assertFalse(player().isPlaying());
        c.resume();
        assertTrue(player().isPlaying());
        // With the grid stopped, colouring picture 901 opens on top, and the music must keep
        // playing there and through colouring's own back and pause.
        c.pause().stop();
        ActivityController<ColoringActivity> coloring = Robolectric.buildActivity(ColoringActivity.class,
                new Intent(app, ColoringActivity.class).putExtra("picture_index", 901)).setup();
        assertTrue(player().isPlaying());
        coloring.get().onBackPressed();
        coloring.pause();
        assertTrue(player().isPlaying());
        c.start().resume();
        // The grid is muted and then recreated; the new instance must keep the mute and not
        // restart the music.
        c.get().findViewById(R.id.sound_on_off).performClick();
        c.recreate();
        assertFalse(player().isPlaying() || c.get().findViewById(R.id.sound_on_off).isActivated());
        Bundle saved = new Bundle();
        // After a full teardown, with the manager singleton cleared as well, the fresh grid cannot
        // reuse the old player. It must rely on the saved bundle, where it never loads the player
        // while muted, and it loads and loops the music once unmuted.
        c.pause().saveInstanceState(saved).stop().destroy();
        MusicManager.INSTANCE = null;
        GridActivity fresh = Robolectric.buildActivity(GridActivity.class).setup(saved).get();
        assertFalse(MusicManager.INSTANCE.isLoaded() || fresh.findViewById(R.id.sound_on_off).isActivated());
        fresh.findViewById(R.id.sound_on_off).performClick();
        assertTrue(player().isPlaying() && player().isLooping());
    }
}
