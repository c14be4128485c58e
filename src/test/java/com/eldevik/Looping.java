/*
 * Repeatedly runs the Robolectric main looper, which these tests keep paused, until a condition
 * holds. Each round runs every task due on the main looper, then sleeps 10 ms so background
 * threads have time to post more.
 */
package com.eldevik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;

/** Runs the paused main looper until a condition holds (replies from Volley's threads arrive there). */
public final class Looping {
    private Looping() {
    }

    public static void idleUntil(BooleanSupplier condition) {
        // The deadline uses wall-clock time because idle() runs due tasks without moving the
        // looper's own clock forward.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not reached in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without rechecking, so the condition may
                // still be false when the caller resumes.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
