// Stand-in for Compose's VectorizedAnimationSpec: duration and value of an animation between two vectors.
package animation;

public interface VectorSpec {
    long durationFor(AnimVector start, AnimVector end, AnimVector velocity);

    AnimVector valueAt(long time, AnimVector start, AnimVector end, AnimVector velocity);
}
