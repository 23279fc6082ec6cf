/*
 * Applies a RenderEffect to a RenderNode by calling setRenderEffect on it.
 */
package app.compat;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;

public final class RenderNodeHelper {
    public static void applyRenderEffect(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }
}
