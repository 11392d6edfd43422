// Stand-in for EEEAB's animation library Animation: an animation of a duration in ticks.
package com.eeeab.animate.server.animation;

public class Animation {
    private final int duration;

    private Animation(int duration) {
        this.duration = duration;
    }

    public static Animation create(int duration) {
        return new Animation(duration);
    }
}
