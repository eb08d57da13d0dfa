/*
 * Holds helpers shared by the Robolectric tests. resetSingletons drops static instances that would
 * otherwise keep the previous test's database or music player. until alternates idling the main
 * looper with 10 ms sleeps, so background threads can post their results, and stops when the
 * condition holds or fails after 10 s.
 */
package com.obvimex.princesses;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obvimex.princesses.database.PictureDatabase;
import com.obvimex.princesses.models.MusicManager;

import java.util.function.BooleanSupplier;

/** Test helper: runs the main looper until a condition holds, while work on other threads goes on. */
public final class Idle {
    private Idle() {}

    /** Forgets the singletons that live on between tests (each test has a new app and files). */
    public static void resetSingletons() {
        PictureDatabase.INSTANCE = null;
        MusicManager.INSTANCE = null;
    }

    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling comes before the check, so callbacks that are already posted run before the
            // condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("condition not met in 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
