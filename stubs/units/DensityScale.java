// Stand-in for Compose's Density: pixels per dp and the font scale.
package units;

public class DensityScale {
    public final float density;
    public final float fontScale;

    public DensityScale(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    public float dpToPx(float dp) {
        return dp * density;
    }

    public float pxToDp(float px) {
        return px / density;
    }

    /** The packed text unit's value (its low 32 bits, a float) in sp, times the font scale. */
    public float spToDp(long textUnit) {
        return Float.intBitsToFloat((int) textUnit) * fontScale;
    }
}
