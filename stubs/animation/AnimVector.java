// Stand-in for Compose's AnimationVector (only passed along).
package animation;

public class AnimVector {
}
