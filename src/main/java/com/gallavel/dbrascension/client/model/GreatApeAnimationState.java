/*
 * Holds one global countdown, shared by both animatables, that marks a transform clip as playing.
 * begin records the direction and loads 18 ticks when ascending or 14 when descending. tick lowers
 * the count by one and stops at zero, so after begin(true) isTransitioning stays true through 17
 * tick calls and turns false on the 18th. Calling begin again restarts the count.
 */
package com.gallavel.dbrascension.client.model;

/**
 * Client-side timer for Great Ape transform animations.
 */
public final class GreatApeAnimationState {

    private static int transitionTicks;
    private static boolean ascending;

    private GreatApeAnimationState() {
    }

    public static void begin(boolean isAscending) {
        ascending = isAscending;
        transitionTicks = isAscending ? 18 : 14;
    }

    public static boolean isTransitioning() {
        return transitionTicks > 0;
    }

    public static boolean isAscending() {
        return ascending;
    }

    public static void tick() {
        if (transitionTicks > 0) {
            transitionTicks--;
        }
    }
}
