// Stand-in for Compose's Animation: an animation of known duration.
package animation;

public interface TimedAnimation {
    long getDuration();
}
