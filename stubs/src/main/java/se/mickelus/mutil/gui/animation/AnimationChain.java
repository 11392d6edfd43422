// Stand-in for mutil's AnimationChain: runs its animations one after another.
package se.mickelus.mutil.gui.animation;

public class AnimationChain {
    private final KeyframeAnimation[] animations;
    private boolean running;

    public AnimationChain(KeyframeAnimation... animations) {
        this.animations = animations;
        for (int i = 0; i < animations.length - 1; i++) {
            KeyframeAnimation next = animations[i + 1];
            animations[i].onStop(complete -> {
                if (complete && running) next.start();
            });
        }
        if (animations.length > 0) animations[animations.length - 1].onStop(complete -> running = false);
    }

    public void start() {
        running = true;
        if (animations.length > 0) animations[0].start();
    }

    public void stop() {
        running = false;
        for (KeyframeAnimation animation : animations) animation.stop();
    }
}
